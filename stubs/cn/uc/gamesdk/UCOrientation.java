/* Stand-in for the UC game SDK: the orientation of its windows. */
package cn.uc.gamesdk;

public enum UCOrientation {
	LANDSCAPE, PORTRAIT
}
