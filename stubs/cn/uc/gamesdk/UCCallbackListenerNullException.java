/* Stand-in for the UC game SDK: thrown when a request is given no listener. */
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
}
