/*
 * Android service that owns the network clients: one lobby client, one game client and a map of
 * per-channel game clients keyed by channel id. onCreate builds the binder and the channel map,
 * then publishes the service in the static instance that isRunning checks, so registerChannel only
 * works after onCreate. shutdown and onDestroy tear down in the same order: game client, lobby
 * client, channels, then the instance.
 */
package com.velnetra.cyranix.api;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.cyranix.net.GameSocket;
import app.cyranix.net.GameSocketClient;
import app.cyranix.net.LobbySocket;
import app.callbacks.MessageListener;
import app.cyranix.net.RoundListener;
import game.table.ui.GameListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SocketManager extends Service {


    /**
     * Set by onCreate and cleared by shutdown or onDestroy; volatile so other threads see the
     * change.
     */
    public static volatile SocketManager instance = null;

    public IBinder binder; // interface for clients that bind
    public LobbySocket udpClient;


    public  static boolean isRunning() {
        return instance != null ;
    }

    /**
     * stopSelf leads to onDestroy, which repeats these steps; the null checks and the cleared map
     * make that second pass do nothing.
     */
    public void shutdown() {
        stopTcpClient();
        stopUdpClient();
        closeChannels();
        instance = null;

        stopSelf();
    }


    public GameSocket tcpClient;

    /**
     * Created only once; a later call with another listener is ignored until stopTcpClient clears
     * the field.
     */
    public void initTcpClient(MessageListener callBack) {
        if (tcpClient == null) {
            tcpClient = new GameSocket(callBack);
        }
    }

    public void closeChannel( String channelId) {
        try {
            // If close throws, remove is skipped and the entry stays in the map.
            channels.get(channelId).close();
            channels.remove(channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ConcurrentHashMap<String, GameSocketClient> channels;

    public void registerChannel(String channelId, GameListener callBack) {
        GameSocketClient gameSocketClient = new GameSocketClient(channelId, callBack);
        // A client already registered under the same id is replaced in the map.
        channels.put(channelId, gameSocketClient);
    }

    public RoundListener  getChannel(String channelId) {
        // Returns null for an id that is not registered.
        return channels.get(channelId);
    }

    public void stopChannels() {
        // Only notifies each client through onRoundEnd; the clients stay open and registered.
        for (RoundListener roundListener :
                channels.values()) {
            roundListener.onRoundEnd();
        }
    }


    /**
     * Same rule as initTcpClient: the first listener wins until stopUdpClient clears the field.
     */
    public void initUdpClient(MessageListener messageListener) {
        if (udpClient == null) {
            udpClient = new LobbySocket(messageListener);
        }
    }

    public final void closeChannels() {
        try {
            // An exception from any close leaves the loop early, so clear is skipped and every
            // entry stays.
            for (Map.Entry<String, GameSocketClient> e :
                    channels.entrySet()) {
                e.getValue().close();
            }
            channels.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Does nothing when initUdpClient has not run or after stopUdpClient.
     */
    public void sendUdpMessage(String s) {
        if (udpClient != null) {
            udpClient.joinLobby(s);
        }
    }


    public final void stopTcpClient() {
        try {
            if (tcpClient != null) {
                tcpClient.close();
                tcpClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopUdpClient() {
        try {
            if (udpClient != null) {
                udpClient.close();
                udpClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Bound callers in the same process can cast the binder to this type and call getService to
     * reach the running service.
     */
    public class LocalBinder extends Binder {
        public SocketManager service;

        public LocalBinder(SocketManager service) {
            super();
            this.service = service;
        }

        public SocketManager getService() {
            return service;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        if(isRunning()){
            return;
        }
        super.onCreate();
        binder = new LocalBinder(this);
        channels = new ConcurrentHashMap<>();
        instance = this;
    }

    @Override
    public void onDestroy() {
        stopTcpClient();
        stopUdpClient();
        closeChannels();
        instance = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The return value tells Android whether to restart the service after it is killed.
        if(isRunning()){
            return START_STICKY_COMPATIBILITY ;
        }
        super.onStartCommand(intent,flags,startId);
        return START_NOT_STICKY;
    }

}
