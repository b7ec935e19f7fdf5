/*
 * Application class that hands startup to Tinker's loader with all Tinker features enabled, naming
 * CavalierApplication as the application to run.
 */
package com.selnotor.driver.app.app;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

// 集成Application
public class CaliverApplicationLike extends TinkerApplication {
    public CaliverApplicationLike() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.selnotor.driver.app.CavalierApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
