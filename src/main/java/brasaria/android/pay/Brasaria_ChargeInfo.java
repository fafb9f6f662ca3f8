/*
 * One charge: the game's order id and the combined price in fen, as a string.
 */
package brasaria.android.pay;

public class Brasaria_ChargeInfo {
	private final String mOrderId;
	private final String mCombinePrice;

	public Brasaria_ChargeInfo(String orderId, String combinePrice) {
		mOrderId = orderId;
		mCombinePrice = combinePrice;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public String getCombinePrice() {
		return mCombinePrice;
	}
}
