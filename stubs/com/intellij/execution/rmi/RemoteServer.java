// Stand-in for the host IDE's RMI server launcher: only the members this project calls.
package com.intellij.execution.rmi;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;

/**
 * Base of the remote server programs: {@link #start(Remote)} exports the server's object, binds it
 * in an RMI registry on a free loopback port and prints one line, {@code Port/ID: <port>/<name>},
 * from which the client reads where to look it up. The process serves until no client holds the object any more
 * ({@link RemoteObject#unreferenced()} unexports it), then exits.
 */
public class RemoteServer {
  public static final String PORT_ID_PREFIX = "Port/ID: ";

  static final LoopbackSocketFactory FACTORY = new LoopbackSocketFactory();

  private static Remote ourRemote;
  private static Registry ourRegistry;

  protected static void start(Remote remote) throws Exception {
    System.setProperty("java.rmi.server.hostname", InetAddress.getLoopbackAddress().getHostAddress());
    LoopbackSocketFactory factory = FACTORY;
    int port;
    ServerSocket probe = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
    try {
      port = probe.getLocalPort();
    }
    finally {
      probe.close();
    }
    ourRegistry = LocateRegistry.createRegistry(port, factory, factory);
    String name = remote.getClass().getSimpleName() + Integer.toHexString(System.identityHashCode(remote));
    ourRemote = remote;
    Remote stub = UnicastRemoteObject.exportObject(remote, 0, factory, factory);
    ourRegistry.bind(name, stub);
    System.out.println(PORT_ID_PREFIX + port + "/" + name);
    System.out.flush();
  }

  /** Sockets bound to and opened on the loopback address only. */
  static class LoopbackSocketFactory implements RMIClientSocketFactory, RMIServerSocketFactory, Serializable {
    public Socket createSocket(String host, int port) throws IOException {
      return new Socket(InetAddress.getLoopbackAddress(), port);
    }

    public ServerSocket createServerSocket(int port) throws IOException {
      return new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
    }

    public boolean equals(Object o) {
      return o instanceof LoopbackSocketFactory;
    }

    public int hashCode() {
      return 1;
    }
  }
}
