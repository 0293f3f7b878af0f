/*
 * Bridges the game's game-services interface to PluginGameServices on Android. Requests from the
 * game go straight to the plugin: sign-in, achievements, leaderboard scores and snapshots. Each
 * result the plugin reports is wrapped in a Runnable and posted with Gdx.app.postRunnable, so the
 * manager is called on the libGDX render thread. The manager field is read only when the Runnable
 * runs, so a manager set by setGameServicesManager in between still receives it. Snapshot covers
 * are converted from Pixmap to Android Bitmap through PNG bytes.
 */
package com.jalnoza.planes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.StreamUtils;
import com.jalnoza.pl_game_services.IPluginCallbacks;
import com.jalnoza.pl_game_services.LeaderboardPlayerInfo;
import com.jalnoza.pl_game_services.PluginGameServices;
import com.jalnoza.planes.interfaces.IGameServicesManager;
import com.jalnoza.planes.interfaces.IGameServicesResolver;
import com.jalnoza.planes.resolvers.GameServicesManagerSt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GameServicesResolver implements IGameServicesResolver {
	private final PluginGameServices mPluginGameServices;

	/**
	 * Callbacks go to this GameServicesManagerSt until setGameServicesManager replaces it; setting
	 * null makes later posted callbacks throw when they run.
	 */
	private IGameServicesManager pIGameServicesManager =  new GameServicesManagerSt();

	public GameServicesResolver(Activity activity, RelativeLayout layout) {
		mPluginGameServices = new PluginGameServices(activity, layout, false, false, new IPluginCallbacks() {
			// Status codes are dropped here and never reach the manager.
			@Override
			public void callbackStatusCode(final int statusCode) {
			}

			@Override
			public void signedIn() {
				// The manager call is deferred to the libGDX runnable queue instead of running
				// inside the plugin callback.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						pIGameServicesManager.signedIn();
					}
				});
			}

			@Override
			public void signedOut() {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						pIGameServicesManager.signedOut();
					}
				});
			}

			@Override
			public void onLeaderboardScore(final String leaderboardID, final long score) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						pIGameServicesManager.onLeaderboardScore(leaderboardID, score);
					}
				});
			}

			@Override
			public void onFailureLoadPlayerCenteredScores(final String leaderboardID) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						pIGameServicesManager.onFailureLoadPlayerCenteredScores(leaderboardID);
					}
				});
			}

			@Override
			public void onFailureLoadTopScores(final String leaderboardID) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						pIGameServicesManager.onFailureLoadTopScores(leaderboardID);
					}
				});
			}

			@Override
			public void onSuccessSubmitScoreForInc(final String leaderboardID) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						pIGameServicesManager.onSuccessSubmitScoreForInc(leaderboardID);
					}
				});
			}

			@Override
			public void onFailureSubmitScoreForInc(final String leaderboardID, final String error) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						pIGameServicesManager.onFailureSubmitScoreForInc(leaderboardID, error);
					}
				});
			}

			@Override
			public void receivedCenteredPlayersInfo(final String leaderboardID, final List<LeaderboardPlayerInfo> centeredPlayersInfo) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						List<LeaderboardPlayer> lPlayers = new ArrayList<LeaderboardPlayer>();

						for (LeaderboardPlayerInfo info: centeredPlayersInfo) {
							 lPlayers.add(new LeaderboardPlayer(info.getName(),info.getRank(),info.getScore(),info.getTag(),info.isMy()));
						}
						pIGameServicesManager.receivedCenteredPlayersInfo(leaderboardID, lPlayers);
					}
				});
			}

			@Override
			public void receivedTopPlayersInfo(final String leaderboardID, final List<LeaderboardPlayerInfo> topPlayersInfo) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						List<LeaderboardPlayer> lPlayers = new ArrayList<LeaderboardPlayer>();

						for (LeaderboardPlayerInfo info: topPlayersInfo) {
							lPlayers.add(new LeaderboardPlayer(info.getName(),info.getRank(),info.getScore(),info.getTag(),info.isMy()));
						}
						pIGameServicesManager.receivedTopPlayersInfo(leaderboardID, lPlayers);
					}
				});
			}

			@Override
			public void onLoadedSnapshot(final String snapshotName, final byte[] dataBytes) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						pIGameServicesManager.onLoadedSnapshot(snapshotName, dataBytes);
					}
				});
			}

			@Override
			public void createNewSnapshot() {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						pIGameServicesManager.createNewSnapshot();
					}
				});
			}
		});
	}

	@Override
	public void setGameServicesManager(IGameServicesManager pIGameServicesManager) {
		this.pIGameServicesManager = pIGameServicesManager;
	}

	/* these are the methods that redirect to PluginGameServices */
	@Override
	public void onPause() {
		mPluginGameServices.onPause();
	}

	@Override
	public void onResume() {
		mPluginGameServices.onResume();
	}

	@Override
	public void onStart() {
		mPluginGameServices.onStart();
	}

	@Override
	public void onStop() {
		mPluginGameServices.onStop();
	}

	@Override
	public void onDestroy() {
		mPluginGameServices.onDestroy();
	}

	/**
	 * params must hold two Integers and then an Intent, in that order; other types throw
	 * ClassCastException, fewer than three throw ArrayIndexOutOfBoundsException, and a null
	 * Integer fails on unboxing.
	 */
	@Override
	public void onActivityResult(Object... params) {
		mPluginGameServices.onActivityResult((Integer) params[0], (Integer) params[1], (Intent) params[2]);
	}

	@Override
	public boolean isGooglePlayServicesAvailable() {
		return mPluginGameServices.isGooglePlayServicesAvailable();
	}

	@Override
	public void signIn() {
		mPluginGameServices.signIn();
	}

	@Override
	public void signOut() {
		mPluginGameServices.signOut();
	}

	@Override
	public boolean isSignedIn() {
		return mPluginGameServices.isSignedIn();
	}

	@Override
	public void showAchievements() {
		mPluginGameServices.showAchievements();
	}

	@Override
	public void unlockAchievement(String achievementId) {
		mPluginGameServices.unlockAchievement(achievementId);
	}

	@Override
	public void showAllLeaderboards() {
		mPluginGameServices.showAllLeaderboards();
	}

	@Override
	public void showLeaderboardDaily(String leaderboardId) {
		mPluginGameServices.showLeaderboardDaily(leaderboardId);
	}

	@Override
	public void showLeaderboardWeekly(String leaderboardId) {
		mPluginGameServices.showLeaderboardWeekly(leaderboardId);
	}

	@Override
	public void showLeaderboardAllTime(String leaderboardId) {
		mPluginGameServices.showLeaderboardAllTime(leaderboardId);
	}

	/**
	 * Two overloads, without and with a tag; all arguments pass to the plugin unchanged.
	 */
	@Override
	public void submitScore(String leaderboardId, long score) {
		mPluginGameServices.submitScore(leaderboardId, score);
	}

	@Override
	public void submitScore(String leaderboardId, long score, String tag) {
		mPluginGameServices.submitScore(leaderboardId, score, tag);
	}

	@Override
	public void getLeaderboardScoreDaily(final String leaderboardID) {
		mPluginGameServices.getLeaderboardScoreDaily(leaderboardID);
	}

	@Override
	public void getLeaderboardScoreWeekly(final String leaderboardID) {
		mPluginGameServices.getLeaderboardScoreWeekly(leaderboardID);
	}

	@Override
	public void getLeaderboardScoreAllTime(final String leaderboardID) {
        mPluginGameServices.getLeaderboardScoreAllTime(leaderboardID);
	}

	/**
	 * Each increment request exists with and without a tag and in daily, weekly and all-time
	 * forms, all passed straight through.
	 */
	@Override
	public void incLeaderboardScoreDaily(final String leaderboardID) {
		mPluginGameServices.incLeaderboardScoreDaily(leaderboardID);
	}

	@Override
	public void incLeaderboardScoreWeekly(final String leaderboardID) {
		mPluginGameServices.incLeaderboardScoreWeekly(leaderboardID);
	}

	@Override
	public void incLeaderboardScoreAllTime(final String leaderboardID) {
        mPluginGameServices.incLeaderboardScoreAllTime(leaderboardID);
	}

	@Override
	public void incLeaderboardScoreDaily(final String leaderboardID, final String tag) {
		mPluginGameServices.incLeaderboardScoreDaily(leaderboardID, tag);
	}

	@Override
	public void incLeaderboardScoreWeekly(final String leaderboardID, final String tag) {
		mPluginGameServices.incLeaderboardScoreWeekly(leaderboardID, tag);
	}

	@Override
	public void incLeaderboardScoreAllTime(final String leaderboardID, final String tag) {
        mPluginGameServices.incLeaderboardScoreAllTime(leaderboardID, tag);
	}

	/**
	 * maxResults is passed on unchanged; the lists arrive later through the posted callbacks
	 * above.
	 */
	@Override
	public void loadPlayerCenteredScoresDaily(String leaderboardID, int maxResults) {
		mPluginGameServices.loadPlayerCenteredScoresDaily(leaderboardID, maxResults);
	}

	@Override
	public void loadPlayerCenteredScoresWeekly(String leaderboardID, int maxResults) {
		mPluginGameServices.loadPlayerCenteredScoresWeekly(leaderboardID, maxResults);
	}

	@Override
	public void loadPlayerCenteredScoresAllTime(String leaderboardID, int maxResults) {
		mPluginGameServices.loadPlayerCenteredScoresAllTime(leaderboardID, maxResults);
	}

	@Override
	public void loadTopScoresDaily(String leaderboardID, int maxResults) {
		mPluginGameServices.loadTopScoresDaily(leaderboardID, maxResults);
	}

	@Override
	public void loadTopScoresWeekly(String leaderboardID, int maxResults) {
		mPluginGameServices.loadTopScoresWeekly(leaderboardID, maxResults);
	}

	@Override
	public void loadTopScoresAllTime(String leaderboardID, int maxResults) {
		mPluginGameServices.loadTopScoresAllTime(leaderboardID, maxResults);
	}

	@Override
	public void saveSnapshot(String fileName, String description, long progressValue, byte[] dataBytes) {
		mPluginGameServices.saveSnapshot(fileName, description, progressValue, dataBytes);
	}

	/**
	 * pixmapToBitmap disposes the cover, so the caller must not use that Pixmap after this call.
	 */
	@Override
	public void saveSnapshot(String fileName, Pixmap cover, String description, long progressValue, byte[] dataBytes) {
		mPluginGameServices.saveSnapshot(fileName, pixmapToBitmap(cover), description, progressValue, dataBytes);
	}

	@Override
	public void loadSnapshot(String snapshotName) {
		mPluginGameServices.loadSnapshot(snapshotName);
	}

	@Override
	public void showSnapshots(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
		mPluginGameServices.showSnapshots(title, allowAddButton, allowDelete, maxSnapshots);
	}

	/**
	 * Encodes the Bitmap as PNG, where the quality value 0 has no effect because PNG is lossless,
	 * and decodes the bytes into a Pixmap. If compress reports failure it retries with a 1.5 times
	 * larger initial capacity: a 100x100 bitmap starts at 20000 bytes, then 30000, then 45000.
	 */
	public Pixmap bitmapToPixmap(Bitmap bmp) {
		int bufferSize = bmp.getWidth() * bmp.getHeight() * 2;

		while(true) {
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream(bufferSize);
			if(bmp.compress(Bitmap.CompressFormat.PNG, 0, byteStream)) {
				byte[] rawImage = byteStream.toByteArray();
				return new Pixmap(rawImage, 0, rawImage.length);
			}

			bufferSize = bufferSize * 3 / 2;
		}
	}

	/**
	 * Writes the Pixmap as PNG with rows kept in stored order and lets BitmapFactory decode the
	 * bytes; decodeByteArray returns null when they cannot be decoded.
	 */
	public Bitmap pixmapToBitmap(Pixmap pixmap) {
		// The encoder buffer starts at 1.5 bytes per pixel, for example 30000 for a 200x100
		// pixmap.
		final PixmapIO.PNG pixmapPNG = new PixmapIO.PNG((int) (pixmap.getWidth() * pixmap.getHeight() * 1.5f));
		pixmapPNG.setFlipY(false);

		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			pixmapPNG.write(outStream, pixmap);
		} catch (IOException e) {
			// On a write failure the trace is printed and decoding goes on with whatever bytes
			// were written.
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(outStream);
			pixmapPNG.dispose();
			pixmap.dispose();
        }
		// Reading after close works because closing a ByteArrayOutputStream has no effect on its
		// contents.
		byte[] pngAsBytes = outStream.toByteArray();
		return BitmapFactory.decodeByteArray(pngAsBytes, 0, pngAsBytes.length);
	}
}
