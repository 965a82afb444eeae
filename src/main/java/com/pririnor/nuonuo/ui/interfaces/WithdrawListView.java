/*
 * Implemented by WithdrawFragment, which shows its empty view whenever showData or addData leaves
 * the adapter empty.
 */
package com.pririnor.nuonuo.ui.interfaces;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.beans.Withdrawal;

import java.util.List;

public interface WithdrawListView extends ViewOperator {
    void showData(List<Withdrawal> data);
    void addData(List<Withdrawal> data, Page page);
}
