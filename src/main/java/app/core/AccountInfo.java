/*
 * Plain holder of an account's id, user name, nickname and token, each starting as an empty string
 * rather than null.
 */
package app.core;

/**
 * 账号信息
 */
public final class AccountInfo {
	public String accountId;
	public String userName;
	public String nickname;
	public String token;

	/**
	 * Instantiates a new instance.
	 */
	public AccountInfo() {
		this.accountId = "";
		this.userName = "";
		this.nickname = "";
		this.token = "";
	}
}
