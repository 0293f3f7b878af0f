/*
 * Adapts a PluginOnline instance to the IGoogleResolver interface the game calls. Outgoing
 * requests such as sign-in, matchmaking, achievements, leaderboards and messages pass straight to
 * the plugin. Incoming plugin events arrive at an anonymous IPluginOnline listener, which posts
 * each one to the libGDX application thread and then calls the registered IGoogleManager. The
 * manager is supplied after construction through setGoogleManager. The hosting activity must
 * forward onStart, onStop and onActivityResult so that the plugin sees its lifecycle.
 */
package com.jalnoza.planes;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.jalnoza.pl_online.IPluginOnline;
import com.jalnoza.pl_online.PluginOnline;
import com.jalnoza.planes.interfaces.IGoogleManager;
import com.jalnoza.planes.interfaces.IGoogleResolver;

public class GoogleResolver implements IGoogleResolver {
    /**
     * Holds the online session. Every IGoogleResolver method except setGoogleManager and
     * getInvitation delegates to it.
     */
    private PluginOnline mPluginOnline;


    /**
     * Creates the plugin with the activity and a listener. Each listener method follows the same
     * pattern: check for a manager, post a Runnable, then call the matching IGoogleManager method.
     */
    public GoogleResolver(Activity activity) {
        mPluginOnline = new PluginOnline(activity, 1, 1, new IPluginOnline() {

            @Override
            public void signed() {
                // Events that arrive before setGoogleManager has been called are discarded, not
                // queued.
                if (googleManager != null) {
                    // postRunnable runs the manager call on the libGDX thread on a later frame,
                    // not on whatever thread the plugin calls back on, so the manager can touch
                    // game state directly.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            googleManager.signed();
                        }
                    });
                }
            }

            @Override
            public void connect(final int connected) {
                if (googleManager != null) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            googleManager.connect(connected);
                        }
                    });
                }
            }

            @Override
            public void variant(final int connected) {
                if (googleManager != null) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            googleManager.variant(connected);
                        }
                    });
                }
            }

            @Override
            public void message(final byte[] buf) {
                if (googleManager != null) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            googleManager.message(buf);
                        }
                    });
                }
            }

            @Override
            public void invitation(final String name) {
                if (googleManager != null) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            googleManager.invitation(name);
                        }
                    });
                }
            }

            @Override
            public void peerLeft(final int connected) {
                if (googleManager != null) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            googleManager.peerLeft(connected);
                        }
                    });
                }
            }

            @Override
            public void leftRoom() {
                if (googleManager != null) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            googleManager.leftRoom();
                        }
                    });
                }
            }

            @Override
            public void score(final long score) {
                if (googleManager != null) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            googleManager.score(score);
                        }
                    });
                }
            }
        });
    }

    /**
     * This field is declared after the constructor, but the anonymous listener reads it through
     * the enclosing instance each time an event fires. A manager set after construction therefore
     * still receives later events.
     */
    private IGoogleManager googleManager;

    @Override
    public void setGoogleManager(IGoogleManager googleManager) {
        this.googleManager = googleManager;
    }

    @Override
    public void onStart() {
        mPluginOnline.onStart();
    }

    @Override
    public void onStop() {
        mPluginOnline.onStop();
    }

    @Override
    public void onActivityResult(Object... obj) {
        mPluginOnline.onPluginActivityResult((Integer) obj[0], (Integer) obj[1], (Intent) obj[2]);
    }

    @Override
    public void signIn() {
        mPluginOnline.signIn();
    }

    @Override
    public void signOut() {
        mPluginOnline.signOut();
    }

    @Override
    public boolean isSignedIn() {
        return mPluginOnline.isSignedIn();
    }

    @Override
    public void quickGame(long autoMatchCriteria) {
        mPluginOnline.quickGame(autoMatchCriteria);
    }

    @Override
    public void quickGame(int minAutoMatchPlayers, int maxAutoMatchPlayers, long autoMatchCriteria) {
        mPluginOnline.quickGame(minAutoMatchPlayers, maxAutoMatchPlayers, autoMatchCriteria);
    }

    @Override
    public void invitePlayers() {
        mPluginOnline.invitePlayers();
    }

    @Override
    public void showInvitations() {
        mPluginOnline.seeInvitations();
    }

    @Override
    public void acceptInvitation() {
        mPluginOnline.acceptInvitation();
    }

    @Override
    public void getInvitation() {

    }

    @Override
    public void setMode(int variant) {
        mPluginOnline.setMode(variant);
    }

    @Override
    public void leaveGame() {
        mPluginOnline.leaveGame();
    }

    @Override
    public void unlockAchievement(String achievement) {
        mPluginOnline.unlockAchievement(achievement);
    }

    @Override
    public void showAchievements() {
        mPluginOnline.showAchievements();
    }

    @Override
    public void submitScore(String leaderboardId, long score) {
        mPluginOnline.submitScore(leaderboardId, score);
    }

    @Override
    public void showLeaderboards() {
        mPluginOnline.showLeaderboards();
    }

    @Override
    public void getScore(String leaderboardId) {
        mPluginOnline.getScore(leaderboardId);
    }

    @Override
    public void incScore(String achievement) {
        mPluginOnline.incScore(achievement);
    }

    @Override
    public int getCountPlayers() {
        return mPluginOnline.getCountPlayers();
    }

    @Override
    public void sendReliableMessage(String message) {
        mPluginOnline.sendReliableMessage(message);
    }

    @Override
    public void sendUnreliableMessage(String message) {
        mPluginOnline.sendUnreliableMessage(message);
    }

    @Override
    public void sendUnreliableMessage(String message, int recipient) {
        mPluginOnline.sendUnreliableMessage(message, recipient);
    }
}
