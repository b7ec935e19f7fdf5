/*
 * Realm model for one account's saved login: phone, user id, token, password, avatar URL and a
 * last-login flag, with accessors over the public fields.
 */
package entity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class LoginInfo extends RealmObject {
	public String phone;  // 电话号码
	public String userId;  // 用户ID
	public String token;
	public String password;
	public String avatarUrl;  // 用户头像URL
	public boolean isLastLogin;  // 用户是否已经登录; LoginManager queries it by this name

	/**
	 * Realm creates proxy subclasses of this model; when this instance is one, its object context
	 * is injected here.
	 */
	public LoginInfo() {
		// 由 Realm 代理类创建时需要注入上下文
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * Second name for getPhone; it reads the same field.
	 */
	public String getPhoneNum() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	/**
	 * Exposes the isLastLogin field under a logged-in name; setLoggedIn writes that same field.
	 */
	public boolean isLoggedIn() {
		return isLastLogin;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.isLastLogin = loggedIn;
	}
}
