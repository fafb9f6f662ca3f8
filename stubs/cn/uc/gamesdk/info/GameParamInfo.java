/* Stand-in for the UC game SDK: the game's ids, which initSDK checks. */
package cn.uc.gamesdk.info;

public class GameParamInfo {
	private int mCpId;
	private int mGameId;

	public void setCpId(int cpId) {
		mCpId = cpId;
	}

	public void setGameId(int gameId) {
		mGameId = gameId;
	}

	public void setServerId(int serverId) {
	}

	public int getCpId() {
		return mCpId;
	}

	public int getGameId() {
		return mGameId;
	}
}
