package entity;

import io.realm.RealmObject;
import io.realm.e_2;
import io.realm.internal.RealmObjectProxy;

public class LoginInfo extends RealmObject implements e_2 {
	public String phone;  // 电话号码
	public String userId;  // 用户ID
	public String token;
	public String avatarUrl;  // 用户头像URL
	public boolean loggedIn;  // 用户是否已经登录

	/**
	 * Realm also creates this object through its proxy subclass, which needs its object context
	 * before use.
	 */
	public LoginInfo() {
		// 由 Realm 代理类创建时需要注入上下文
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	@Override
	public String t_() {
		return phone;
	}

	@Override
	public void b(String phone) {
		this.phone = phone;
	}

	@Override
	public String d() {
		return userId;
	}

	@Override
	public void c(String userId) {
		this.userId = userId;
	}

	@Override
	public String b() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String e() {
		return avatarUrl;
	}

	@Override
	public void d(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	@Override
	public boolean a() {
		return loggedIn;
	}

	@Override
	public void a(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
}
