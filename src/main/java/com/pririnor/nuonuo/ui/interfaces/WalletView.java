/*
 * Takes a Wallet through initData; noAuth is a separate callback that carries no data.
 */
package com.pririnor.nuonuo.ui.interfaces;

import com.pririnor.nuonuo.model.beans.Wallet;

public interface WalletView extends ViewOperator {

    void initData(Wallet wallet);
    void noAuth();
}
