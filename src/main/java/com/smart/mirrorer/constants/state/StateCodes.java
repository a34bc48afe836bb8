/*
 * Plain int state codes: -1 for none, and 1 to 4 numbered.
 */
package com.smart.mirrorer.constants.state;

public interface StateCodes {
	//错误码
	int STATE_NONE = -1;
	int STATE_ONE = 1;
	int STATE_TWO = 2;
	int STATE_THREE = 3;
	int STATE_FOUR = 4;
}
