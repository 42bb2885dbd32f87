/*
 * Stand-in for the UC game SDK (sign-in and billing), which no registry serves: only what
 * com.aldezo.ucgame.UxUcGame calls. See README.
 */
package cn.uc.gamesdk;

public enum UCOrientation
{
	PORTRAIT
}
