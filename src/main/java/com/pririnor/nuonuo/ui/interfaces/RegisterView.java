/*
 * Adds no methods beyond those inherited from ViewOperator.
 */
package com.pririnor.nuonuo.ui.interfaces;

public interface RegisterView extends ViewOperator{
}
