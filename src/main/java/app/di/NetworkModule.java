/*
 * Turns one XGRest into typed service interfaces by calling its create method with the interface
 * class. The methods are package-private, so only code in this package, such as its factories, can
 * call them.
 */
package app.di;

import com.selnotor.common.network.XGRest;
import com.selnotor.driver.net.LoginRegisterService;
import com.selnotor.driver.net.PublicCommonService;
import com.selnotor.driver.net.RetrofitApi;

public class NetworkModule {
    PublicCommonService createPublicCommonService(XGRest rest) {
        return rest.create(PublicCommonService.class);
    }

    LoginRegisterService createLoginRegisterService(XGRest rest) {
        return rest.create(LoginRegisterService.class);
    }

    RetrofitApi createRetrofitApi(XGRest rest) {
        return rest.create(RetrofitApi.class);
    }
}
