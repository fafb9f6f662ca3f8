/* Stand-in for the UC game SDK: its log level. */
package cn.uc.gamesdk;

public enum UCLogLevel {
	DEBUG
}
