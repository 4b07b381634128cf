package com.privivo.rayclient.mpresenter.user.wallet;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;

/**
 * Binds a bank card: the bank picked from the server's list and the card number.
 */
public class WalletBankCardPage extends BaseFragment {
    View mContent;
    View mMainBack;
    TextView mMainMessage;
    View mMainPage;
    TextView mBankName;
    TextView mBankMsg;
    EditText mBankNumber;
    ImageView mBankCamera;
    View mBankLine;
    EditText mBankBank;
    ImageView mBankImage;
    Button mConfirmBtn;
    Drawable mChooseStyle;
    Drawable mBrokenStyle;
    int mTextColor;
    int mHintColor;
    int mProcessColor;
    int mCalculatorColor;
    String mBankCardStr;
    String mBankSelectStr;
    String mPermissionsStr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_bank_card_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {
    }
}
