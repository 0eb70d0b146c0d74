/*
 * Stand-in for the closed TuSDK engine's cell view contract: a table cell that shows a model and
 * its selection state (used by TuSdkAdapter when it binds a cell).
 */
package org.lasque.tusdk.core.view.recyclerview;

public interface TuSdkCellViewInterface<M>
{
    void setModel(M model);

    M getModel();

    void viewNeedRest();

    void onCellSelected(int position);

    void onCellDeselected();
}
