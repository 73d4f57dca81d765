/*
 * Receives analytics events from bound clients through a Messenger and forwards them to
 * CleverTapEvents. handleMessage takes the "data" string from the Bundle in each message.
 * trackEvent parses that string as JSON, reads the eventName of its nested "data" object, picks a
 * readable description and copies chosen fields into a map under display keys before passing both
 * on. A message whose arg1 is 101 is also answered on its replyTo Messenger with a Bundle holding
 * "ACTIVE". One Messenger, built with the service, wraps the single handler, and onBind hands out
 * its binder.
 */
package com.brareno.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import app.analytics2.CleverTapEvents;

import java.util.HashMap;

import org.json.JSONObject;

public class EventListenerService extends Service {
    /**
     * Static, so the handler keeps no reference to the service instance, and it holds no state
     * between calls.
     */
    public static class MessageHandler extends Handler {
        /**
         * Parses one JSON event string and tracks it. Null or empty input returns at once, and
         * text that is not valid JSON throws inside the try and is only printed. Example:
         * {"data":{"eventName":"helpdesk_clicked","timestamp":"T1"}} yields description "Helpdesk
         * clicked" and the map {Timestamp=T1}.
         */
        public final void trackEvent(String event){
            if (TextUtils.isEmpty(event)) return;
            try {
                JSONObject jResponse = new JSONObject(event);
                // optJSONObject gives null when "data" is missing or is not an object, and then
                // nothing is tracked at all.
                JSONObject data = jResponse.optJSONObject("data");

                if (data != null) {
                    HashMap<String, Object> eventHashMap = new HashMap<>();
                    // optString gives "" for a missing key, here and for every field read below,
                    // so absent fields are sent as empty strings rather than being left out.
                    String eventName = data.optString("eventName");
                    String description = "";
                    // An eventName that matches no case leaves description as "" and the map
                    // empty, and both are still passed on below.
                    switch (eventName){
                        case "banner_clicked":{
                            description = "Banner clicked";
                            eventHashMap.put("Timestamp", data.optString("timestamp"));
                            eventHashMap.put("banner ID",data.optString("bannerId"));
                            eventHashMap.put("redirection link",data.optString("redirectionLink"));
                            eventHashMap.put("lobby ID",data.optString("lobbyId"));
                            break;
                        }
                        case "game_selected":{
                            description = "Game Selection";
                            eventHashMap.put("Timestamp",data.optString("timestamp"));
                            eventHashMap.put("Game Type",data.optString("gameType"));
                            eventHashMap.put("Stakes",data.optString("stakes"));
                            eventHashMap.put("Min Buy",data.optString("minBuyIn"));
                            eventHashMap.put("Current active players",data.optString("activePlayers"));
                            break;
                        }
                        case "helpdesk_clicked":{
                            description = "Helpdesk clicked";
                            eventHashMap.put("Timestamp",data.optString("timestamp"));
                            break;
                        }
                        case "how_to_play_poker_clicked":{
                            description = "How to play poker clicked";
                            eventHashMap.put("Timestamp",data.optString("timestamp"));
                            eventHashMap.put("Source",data.optString("source"));
                            break;
                        }
                        case "cash_game_stake_selected":{
                            description = "Cash Stake selection";
                            eventHashMap.put("Max seats",data.optString("maxseat"));
                            eventHashMap.put("Seats occupied",data.optString("seatsOccupied"));
                            eventHashMap.put("Average stack",data.optString("average_stack"));
                            eventHashMap.put("Straddle",data.optString("straddle"));
                            eventHashMap.put("RIT",data.optString("rit"));
                            eventHashMap.put("Game format",data.optString("gameType"));
                            eventHashMap.put("Table id",data.optString("tableId"));
                            break;
                        }
                        case "cash_game_filter_clicked":{
                            description = "Cash filters applied";
                            eventHashMap.put("Timestamp",data.optString("timestamp"));
                            eventHashMap.put("Heads Up",data.optString("headsUp"));
                            eventHashMap.put("RIT",data.optString("rit"));
                            eventHashMap.put("Hide Full Tables",data.optString("hideFullTables"));
                            eventHashMap.put("Game type",data.optString("gameType"));
                            eventHashMap.put("Game format",data.optString("gameFormat"));
                            break;
                        }
                        case "game_table_menu_clicked":{
                            description = "Game table menu";
                            eventHashMap.put("Timestamp",data.optString("timestamp"));
                            break;
                        }
                        case "game_table_chat_message_sent":{
                            description = "Chat comment";
                            eventHashMap.put("Timestamp",data.optString("timestamp"));
                            break;
                        }
                        case "game_table_theme_applied":{
                            description = "Table theme applied";
                            eventHashMap.put("Timestamp",data.optString("timestamp"));
                            eventHashMap.put("Theme selected",data.optString("tableThemeSelected"));
                            eventHashMap.put("Card selected",data.optString("cardThemeSelected"));
                            eventHashMap.put("Card back selected",data.optString("cardBackThemeSelected"));
                            break;
                        }
                        case "game_table_stats_clicked":{
                            description = "My stats open";
                            eventHashMap.put("Timestamp",data.optString("timestamp"));
                            break;
                        }
                        case "game_table_hand_history_clicked":{
                            description = "Hand history clicked";
                            eventHashMap.put("Timestamp",data.optString("timestamp"));
                            break;
                        }
                        case "game_table_emoji_clicked":{
                            description = "Emoji selection ";
                            eventHashMap.put("Timestamp",data.optString("timestamp"));
                            eventHashMap.put("EmojiId",data.optString("emojiid"));
                            break;
                        }
                        case "tournament_card_clicked":{
                            description = "Tournament card open";
                            eventHashMap.put("Timestamp",data.optString("timestamp"));
                            eventHashMap.put("Tournament Id",data.optString("tournamentId"));
                            eventHashMap.put("Buy In",data.optString("buyIn"));
                            eventHashMap.put("Prize",data.optString("prize"));
                            eventHashMap.put("Tournament Start Time",data.optString("tournament_start_time"));
                            break;
                        }
                        case "tournament_filter_clicked":{
                            description = "Tournament filters applied";
                            eventHashMap.put("Timestamp",data.optString("timestamp"));
                            eventHashMap.put("Filter clicked",data.optString("filterClicked"));
                            break;
                        }
                        case "tournament_register_requested":{
                            description = "Tournament registered";
                            eventHashMap.put("Timestamp",data.optString("timestamp"));
                            eventHashMap.put("success",data.optString("success"));
                            eventHashMap.put("failure",data.optString("reasonForFailure"));
                            eventHashMap.put("reason for failure",data.optString("reasonForFailure"));
                            break;
                        }
                    }
                    // Runs for every parsed payload that has a "data" object, whichever branch the
                    // switch took.
                    CleverTapEvents.trackEventWithMap(eventHashMap, description);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // msg.obj must be a Bundle or null, and the string under its "data" key is the
                // JSON envelope that trackEvent expects.
                Bundle bundle = (Bundle) msg.obj;
                if (bundle != null){
                    String message = bundle.getString("data");
                    trackEvent(message);
                }

                // Answer a client's status request with "ACTIVE"
                if (msg.arg1 == 101) {
                    // The reply goes to the Messenger the client put in replyTo, not through this
                    // service's own messenger.
                    Messenger replyMessenger = msg.replyTo;
                    Bundle eventBundle = new Bundle();
                    eventBundle.putString("data", "ACTIVE");
                    // A null target is fine because Messenger.send delivers the message to the
                    // client's handler. The Bundle travels as obj with what set to 13, and a
                    // Bundle is Parcelable, which obj must be when it is sent across processes.
                    Message replyMsg = Message.obtain(null, 13, eventBundle);
                    replyMessenger.send(replyMsg);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Built during field initialisation, so the no-argument Handler constructor ties the handler
     * to the looper of the thread that creates the service.
     */
    public final Messenger messenger = new Messenger(new MessageHandler());
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the binder of this same Messenger, so all clients share one handler and
        // its message queue.
        return messenger.getBinder();
    }
}
