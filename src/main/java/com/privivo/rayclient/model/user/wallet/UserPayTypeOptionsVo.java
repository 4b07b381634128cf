/*
 * Empty class with no fields, and not Serializable like its neighbours.
 */
package com.privivo.rayclient.model.user.wallet;

public class UserPayTypeOptionsVo {
}
