/* Stand-in for the UC game SDK: the order a payment made. */
package cn.uc.gamesdk.info;

public class OrderInfo {
}
