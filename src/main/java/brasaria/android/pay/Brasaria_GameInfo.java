/*
 * The player's role and game server, as the game sets them.
 */
package brasaria.android.pay;

/**
 * Four strings fixed at construction; none is checked for null or empty, and the role level stays
 * text rather than a number.
 */
public class Brasaria_GameInfo {
	private final String mRoleId;
	private final String mRoleName;
	private final String mRoleLv;
	private final String mGameServerName;

	/**
	 * Argument order matters, since all four are plain strings.
	 */
	public Brasaria_GameInfo(String roleId, String roleName, String roleLv, String gameServerName) {
		mRoleId = roleId;
		mRoleName = roleName;
		mRoleLv = roleLv;
		mGameServerName = gameServerName;
	}

	public String getRoleId() {
		return mRoleId;
	}

	public String getRoleName() {
		return mRoleName;
	}

	public String getRoleLv() {
		return mRoleLv;
	}

	public String getGameServerName() {
		return mGameServerName;
	}
}
