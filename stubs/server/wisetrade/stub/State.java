// Backend stand-in (core): the shared in-memory state (accounts, sessions, device demo wallets, device events).
package wisetrade.stub;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class State {
    /** Starting demo balance of a new account or device. */
    public static final double DEMO_START = 10000.0;

    public final Map<Long, Account> accounts = new ConcurrentHashMap<>();
    /** deviceId -> demo balance of a device without an account; see demoWallet(). */
    public final Map<String, Double> demoWallets = new ConcurrentHashMap<>();
    /** deviceId -> analytics events not yet delivered. */
    public final Map<String, List<Map<String, Object>>> deviceEvents = new ConcurrentHashMap<>();

    private final AtomicLong ids = new AtomicLong(100000);
    /** token1 -> {token2, account id} */
    private final Map<String, String[]> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public long nextId() {
        return ids.incrementAndGet();
    }

    public synchronized Account findByEmail(String email) {
        if (email == null || email.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (email.equalsIgnoreCase(a.email)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account findByPhone(String teleCode, String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        String tc = teleCode == null ? "" : teleCode;
        for (Account a : accounts.values()) {
            if (phone.equals(a.phone) && tc.equals(a.teleCode == null ? "" : a.teleCode)) {
                return a;
            }
        }
        return null;
    }

    /** A new account with an id, a name and the starting demo balance; the caller fills in the rest. */
    public synchronized Account newAccount() {
        Account a = new Account();
        a.id = nextId();
        a.nickName = "User" + a.id;
        a.demoBalance = DEMO_START;
        a.isSetLogin = 1;
        a.createdAt = System.currentTimeMillis();
        accounts.put(a.id, a);
        return a;
    }

    /** Opens a session: returns {token1, token2} values (hex, never empty, no '=', ';' or space). */
    public String[] login(Account a) {
        String t1 = token();
        String t2 = token();
        sessions.put(t1, new String[]{t2, String.valueOf(a.id)});
        return new String[]{t1, t2};
    }

    public Account bySession(String t1, String t2) {
        if (t1 == null || t2 == null) {
            return null;
        }
        String[] s = sessions.get(t1);
        if (s == null || !s[0].equals(t2)) {
            return null;
        }
        return accounts.get(Long.parseLong(s[1]));
    }

    public void logout(String t1) {
        if (t1 != null) {
            sessions.remove(t1);
        }
    }

    /** The demo balance of a device without an account, created with DEMO_START on first use. */
    public double demoWallet(String deviceId) {
        return demoWallets.computeIfAbsent(deviceId == null ? "" : deviceId, k -> DEMO_START);
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
