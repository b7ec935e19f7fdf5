/*
 * Immutable event reporting the result of one order operation: the order number, an int result
 * code, and an expected finish time. Codes 0 to 2 are general outcomes, and codes 100 to 108
 * describe account or task states. toString prints the order number and, through
 * toReadableResultCode, the name of the result code instead of its raw number.
 */
package com.selnotor.driver.eventbus;

public class EventOrderOperationResult {



    /**
     * Code values must stay unique, because two equal constants would become duplicate case labels
     * in toReadableResultCode and stop it compiling.
     */
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int SERVER_ERROR = 2;

    public static final int UNLONGIN = 100;
    public static final int UNAUTHED =  101;
    public static final int TASK_UN_GETABLE = 102;
    public static final int INSUFFICIENT_DEPOSIT = 103;
    public static final int FROZEN = 104;
    public static final int VERIFY_FAIL = 105;
    //    用户审核中
    public static final int VERIFYING = 106;
    public static final int NO_USER = 107;
    public static final int NOT_FOUND_ACCOUNT = 108;
    public final String orderNo;
    public final int resultCode;

    /**
     * 任务预计结束时间
     */
    public final long expectFinishTime;

    /**
     * Stores the values as given, with no range check on resultCode. An unexpected code only shows
     * up as UN_KNOWN when printed.
     */
    public EventOrderOperationResult(String orderNo, int resultCode,long expectFinishTime) {
        this.orderNo = orderNo;
        this.resultCode = resultCode;
        this.expectFinishTime = expectFinishTime;
    }

    /**
     * Prints only orderNo and the readable code. Two results that differ only in expectFinishTime
     * print the same.
     */
    @Override
    public String toString() {
        return "EventOrderOperationResult{" +
                "orderNo='" + orderNo + '\'' +
                ", resultCode=" + toReadableResultCode(resultCode) +
                '}';
    }

    /**
     * Maps a code to its constant's name through the switch, for example 103 to
     * "INSUFFICIENT_DEPOSIT". Any value without a case gives "UN_KNOWN", including
     * NOT_FOUND_ACCOUNT (108) and any negative number.
     */
    public static String toReadableResultCode(int result) {
        String s;
        switch (result) {
            case EventOrderOperationResult.SUCCESS:
                s = "SUCCESS";
                break;

            case EventOrderOperationResult.FAILURE:
                s = "FAILURE";
                break;

            case EventOrderOperationResult.SERVER_ERROR:
                s = "SERVER_ERROR";
                break;

            case EventOrderOperationResult.UNLONGIN:
                s = "UNLONGIN";
                break;
            case UNAUTHED:
                s = "UNAUTHED";
                break;

            case EventOrderOperationResult.TASK_UN_GETABLE:
                s = "TASK_UN_GETABLE";
                break;

            case INSUFFICIENT_DEPOSIT:
                s = "INSUFFICIENT_DEPOSIT";
                break;

            case FROZEN:
                s = "FROZEN";
                break;

            case VERIFY_FAIL:
                s = "VERIFY_FAIL";
                break;

            case VERIFYING:
                s = "VERIFYING";
                break;

            case NO_USER:
                s = "NO_USER";
                break;

            default:
                s = "UN_KNOWN";
                break;
        }

        return s;
    }
}
