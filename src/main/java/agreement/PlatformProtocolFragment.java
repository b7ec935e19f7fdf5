/*
 * Shows the agreement text from a string resource under a title and, when the agree button is
 * tapped, pops the top back-stack entry to leave this screen.
 */
package agreement;

import android.view.View;
import android.widget.TextView;

import com.selnotor.driver.R;

import ui.BaseFragment;

/**
 * Login step 3: the platform agreement. Shows its text; agreeing goes back to the register form.
 */
public class PlatformProtocolFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_protocol;
    }

    @Override
    protected void initView(View root) {
        setTitle(R.string.platform_protocol);
        ((TextView) root.findViewById(R.id.tv_protocol_content)).setText(R.string.platform_protocol_content);
        root.findViewById(R.id.btn_protocol_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getFragmentManager is null once the fragment is detached, so a late click does
                // nothing.
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }
}
