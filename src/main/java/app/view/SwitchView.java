/*
 * Stand-alone contract, not a BaseView, with a single setter for a boolean.
 */
package app.view;

public interface SwitchView {
    /**
     * 开关的新状态
     */
    void setChecked(boolean isChecked);
}
