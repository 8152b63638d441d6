/*
 * Runs a loopback-only TCP server on its own thread that plays back one action per connection: it
 * reads a single modified-UTF-8 string, passes it to ActionParser.parseAction, writes the result's
 * text back the same way and closes the socket. Clients are served one at a time in accept order,
 * and an error on a connection is printed without stopping the loop.
 */
package com.valdetro.automation.playback;

import com.valdetro.automation.util.ReturnData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class Server extends Thread {
    private ServerSocket serverSocket;
    private static int port = 1145;


    // Probes local ports upward until one refuses a connection
    private static int getFreePortForServer() {
        // A successful connect means something is listening, so the next port is tried; with 1145
        // and 1146 taken, the probe returns 1147. The static port carries over, so a later call
        // starts probing from the last port found.
        while (true) {

            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress("localhost", port), 10);
                port = port + 1;
            } catch (Exception ce) {
                return port;
            }
        }
    }

    public Server() throws IOException {

        serverSocket = new ServerSocket(getFreePortForServer(), 0, InetAddress.getLoopbackAddress());
    }

    @Override
    public void run() {
        while (true) {
            System.out.println("Waiting for client on port " +
                    serverSocket.getLocalPort() + "...");
            try (Socket server = serverSocket.accept()) {
                System.out.println("Just connected to "
                        + server.getRemoteSocketAddress());
                DataInputStream in =
                        new DataInputStream(server.getInputStream());

                ReturnData retdata = ActionParser.parseAction(in.readUTF());


                DataOutputStream out =
                        new DataOutputStream(server.getOutputStream());
                out.writeUTF(retdata.toString());
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    public static void StartPlayackServer() {

        try {
            Thread t = new Server();
            t.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
