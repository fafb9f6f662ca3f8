/* Stand-in for the UC game SDK: what a payment asks for; the stand-in, always unpaid, reads none of it. */
package cn.uc.gamesdk.info;

public class PaymentInfo {
	public void setAllowContinuousPay(boolean allowContinuousPay) {
	}

	public void setCustomInfo(String customInfo) {
	}

	public void setServerId(int serverId) {
	}

	public void setRoleId(String roleId) {
	}

	public void setRoleName(String roleName) {
	}

	public void setAmount(float amount) {
	}
}
