/*
 * Holds one leaderboard entry: name, rank, score and tag are fixed at construction and only read
 * back through getters, with isMine returning the flag passed as my.
 */
package com.jalnoza.planes;

public class LeaderboardPlayer {
	
	private String name;
	private long rank;
	private long score;
	private String tag;
	private boolean my;

	public LeaderboardPlayer(String name, long rank, long score, String tag, boolean my) {
		this.name = name;
		this.rank = rank;
		this.score = score;
		this.tag = tag;
		this.my = my;
	}
	
	public String getName() {
		return name;
	}
	
	public long getRank() {
		return rank;
	}
	
	public long getScore() {
		return score;
	}
	
	public String getTag() {
		return tag;
	}
	
	public boolean isMine() {
		return my;
	}

}
