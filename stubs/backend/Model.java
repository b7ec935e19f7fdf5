// Stand-in for the app's backend, which cannot be had here: the records the server keeps in memory.
package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-memory records of the backend stand-in: accounts with their wallet, certification and
 * missions, trade records, and the error thrown by handlers. Field names follow the app's
 * Response classes where a record is sent as it is.
 */
final class Model {

    private Model() {
    }

    /** A handler's refusal: the result code and message that go into the envelope. */
    static final class Failure extends Exception {
        final String code;

        Failure(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** A rider's account with everything the server knows about them. */
    static final class Account {
        String userId;
        String phone;
        String password;
        String payPassword;
        String realName;
        String headImage;
        String bd;
        /** INIT, APPLY, SUCCESS, FAIL or FROZEN (sent as driverStatus and riderStatus). */
        String certStatus = "INIT";
        boolean pushStatus = true;
        boolean onDuty;
        final Cert cert = new Cert();
        final Wallet wallet = new Wallet();
        Mission current;
        /** In-progress tasks of the tab lists (Delivery), oldest first. */
        final List<Mission> tasks = new ArrayList<>();
        /** Finished missions, newest first. */
        final List<Mission> finished = new ArrayList<>();
    }

    /** Certification details, as sent by info/apply/auth_v2 and info/update/applyRiderInfo. */
    static final class Cert {
        String applyType;
        String idCardNo;
        String carNumber;
        String carLength;
        int carType;
        String driverLicenceImage;
        String carLicenceImage;
        String idCardImageFront;
        String idCardImageBack;
    }

    /** Money in cents. */
    static final class Wallet {
        boolean created = true;
        long balance;
        long deposit;
        long frozen;
        String bankCard;
        String bankName;
        String bankHolder;
        /** Trade records, oldest first. */
        final List<Trade> trades = new ArrayList<>();
        /** Recharges asked for and not yet paid, by order number (amount in cents). */
        final java.util.Map<String, Long> pending = new java.util.LinkedHashMap<>();
    }

    /**
     * One trade record, serialised with the app's TradeInfo names. Types: 200 recharge,
     * 210 withdrawal, 220 order payment, 221 delivery fee, anything else a fine.
     */
    static final class Trade {
        long amount;
        long createTime;
        long currentBalance;
        long currentDeposit;
        long currentFrozen;
        String type;
    }

    /**
     * A mission: one pickup and its receivers. Status: 0 new, 1 assigned, 2 at pickup,
     * 3 delivering, 4 finished, 5 given up.
     */
    static final class Mission {
        String taskNo;
        long dispatchOrderTime;
        int taskStatus = 1;
        Long drivingTime;
        Long pickTime;
        Long finishTime;
        /** Delivery fee in cents, paid into the balance when the last receiver is left. */
        long fee;
        Stop sender;
        final List<Stop> receivers = new ArrayList<>();
        /** URLs of the pickup store's photos (order/merchantPhoto). */
        final List<String> storeImages = new ArrayList<>();
    }
}
