package component;

import android.content.Context;

import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.LoginRegisterService;
import com.selnotor.driver.net.PublicCommonService;
import com.selnotor.driver.net.RetrofitApi;

import app.login.LoginManager;
import core.BaseComponent;

/**
 * App Component
 * 把需要注入 ComponentI 的 Application 写到这里
 */
public interface AppComponent extends BaseComponent {

    /**
     * Injection targets that live outside any activity.
     */
    void inject(CavalierApplication application);

    void inject(LoginManager loginManager);

    //all components derived from this AppComponent will expose these dependencies
    CavalierApplication getApplication();

    /**
     * These getters expose the dependencies to components that extend this one.
     */
    Context getContext();

    PublicCommonService getPublicCommonService();

    LoginRegisterService getLoginRegisterService();

    RetrofitApi getRetrofitApi();

}
