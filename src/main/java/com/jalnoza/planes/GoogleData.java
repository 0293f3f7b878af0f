/*
 * Holds static game-services constants: request codes 1 to 14, a mutable VARIANT and sign-in flag,
 * five achievement IDs and one leaderboard ID.
 */
package com.jalnoza.planes;

public final class GoogleData {
	//////////////////////////////////////////////////////////////////////////////
	public static final int RC_SIGNED 			= 1;
	public static final int RC_CONNECT 			= 2;
	public static final int RC_IN_GAME 			= 3;
	public static final int RC_START 			= 4;
	public static final int RC_GAME 			= 5;
	public static final int RC_LEAVE 			= 6;
	public static final int RC_NAME 			= 7;
	public static final int RC_INVITATION 		= 8;
	public static final int RC_VARIANT 			= 9;
	public static final int RC_LEFT_ROOM 		= 10;
	public static final int RC_RESTART 			= 11;
	public static final int RC_PEER_LEFT 		= 12;
	public static final int RC_GET_SCORE 		= 13;
	public static final int RC_SUBMITTED_SCORE 	= 14;

	//////////////////////////////////////////////////////////////////////////////
	public static int VARIANT 					= 1;
	public static boolean isSigned;

	//////////////////////////////////////////////////////////////////////////////
	public static final String ACHIEVEMENT_YOUNG_PILOT 		= "YOUR_ACHIEVEMENT_YOUNG_PILOT_ID";
	public static final String ACHIEVEMENT_GOOD_PILOT 		= "YOUR_ACHIEVEMENT_GOOD_PILOT_ID";
	public static final String ACHIEVEMENT_BEST_PILOT 		= "YOUR_ACHIEVEMENT_BEST_PILOT_ID";
	public static final String ACHIEVEMENT_MEGA_PILOT 		= "YOUR_ACHIEVEMENT_MEGA_PILOT_ID";
	public static final String ACHIEVEMENT_ACE 				= "YOUR_ACHIEVEMENT_ACE_ID";

	/**
	 * ID string for the best-record leaderboard.
	 */
	public static final String LEADERBOARD_BEST_RECORD 		= "YOUR_LEADERBOARD_BEST_RECORD_ID";
}
