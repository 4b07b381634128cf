/*
 * Empty Serializable type with no fields, so it carries no data.
 */
package com.privivo.rayclient.model.user;

import java.io.Serializable;

public class ProxyMsgVo implements Serializable {
}
