// Backend stand-in (core): one user account, kept in State.accounts. Modules add the fields they need.
package wisetrade.stub;

public class Account {
    public long id;
    public String email;
    public String teleCode;
    public String phone;
    public String passwordMd5;
    public String nickName;
    public double realBalance;
    public double frozen;
    public double demoBalance;
    public int isSetLogin;
    public int isPromoter;
    public int isRecharge;
    public String promoterCode;
    public Long invitedBy;
    public int agency;
    public long createdAt;
    public String deviceId;
    public String firebaseId;
    /** Google / Facebook account ids of a third-party sign-in (AccountModule, do_login2). */
    public String googleId;
    public String facebookId;
    /** find_user_info "telegram": 1 once the user has given a Telegram contact (ContentModule sets it). */
    public int telegram;
}
