/*
 * Base class with empty bodies for every game-services event, so a subclass overrides only the
 * events it needs. GameServicesManager forwards signedIn, signedOut and leaderboardScore to an
 * instance of it.
 */
package com.jalnoza.planes.interfaces;

@SuppressWarnings("unused")
public abstract class IGameServicesListener {
    public void signedIn(){
    }

    public void signedOut(){
    }

    public void leaderboardScore(String id, long score){
    }

    public void invitationReceived(String invitationId, int inviterInList){
    }

    public void invitationRemoved(String invitationId){
    }

    public void acceptedInvitation(int playerInList){
    }

    public void startGame(int playerInList){
    }

    public void peerLeft(int playerInList){
    }

    public void onLeftRoom(){
    }

    public void message(byte[] buf, int playerInList){
    }

}
