/*
 * The game implements this and sets it as Brasaria_Statics.mCallBackListener to hear each result.
 */
package brasaria.android.pay;

public interface Brasaria_CallBackListener {
	void Brasaria_InitSuccess();
	void Brasaria_InitFail(int code);
	void Brasaria_LoginSuccess(String uid);
	void Brasaria_LoginFail(int code);
	void Brasaria_LogoutSuccess();
	void Brasaria_LogoutFail(int code);
	void Brasaria_PaymentSuccess();
	void Brasaria_PaymentFail(int code);
	void Brasaria_ExitGame();
}
