/*
 * A BouncyCastle TLS client that adds a server_name (SNI) extension to the default client's
 * extensions, naming the connector's host, and supplies a ClientAuthentication bound to itself.
 * The connector given to the constructor is its only state. Every SNI builder reads the host at
 * call time, so the host must be set before the handshake asks for extensions. Four methods build
 * the same extension map, and two build the authentication object.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import org.bouncycastle.crypto.tls.DefaultTlsClient;
import org.bouncycastle.crypto.tls.TlsAuthentication;

class ServerNameTlsClient extends DefaultTlsClient
{

    /**
     * Starts from the parent's extension map, or from a new map when the parent returns null. It
     * stores the encoded server name under key 0, replacing any entry already there.
     */
    public Hashtable buildSniExtensions() throws IOException
    {
        Hashtable hashtable = super.getClientExtensions();
        if(hashtable == null)
            hashtable = new Hashtable();
        // getBytes uses the platform default charset, so the bytes sent for the name follow that
        // charset.
        byte abyte0[] = connector.host.getBytes();
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        // The list length counts the one-byte name type, the two-byte name length and the name
        // itself. For host "a.b" (3 bytes) the output is 00 06 00 00 03 followed by those 3 bytes,
        // 8 bytes in all.
        dataoutputstream.writeShort(abyte0.length + 3);
        dataoutputstream.writeByte(0);
        dataoutputstream.writeShort(abyte0.length);
        dataoutputstream.write(abyte0);
        dataoutputstream.close();
        hashtable.put(Integer.valueOf(0), bytearrayoutputstream.toByteArray());
        return hashtable;
    }

    @Override
    public Hashtable getClientExtensions() throws IOException
    {
        try
        {
            Hashtable hashtable = super.getClientExtensions();
            if(hashtable == null)
                hashtable = new Hashtable();
            // server_name extension (type 0) carrying a single host_name entry
            byte abyte0[] = connector.host.getBytes();
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
            dataoutputstream.writeShort(abyte0.length + 3);
            dataoutputstream.writeByte(0);
            dataoutputstream.writeShort(abyte0.length);
            dataoutputstream.write(abyte0);
            dataoutputstream.close();
            hashtable.put(Integer.valueOf(0), bytearrayoutputstream.toByteArray());
            return hashtable;
        }
        catch(RuntimeException runtimeexception)
        {
            // Runtime exceptions go to ErrorWrapper.wrap with a label naming this method, and its
            // result is thrown. IOExceptions pass through unwrapped.
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("qh.getClientExtensions(").append(')').toString());
        }
    }

    /**
     * Each call builds a new ClientAuthentication over this client.
     */
    public TlsAuthentication getAuthentication() throws IOException
    {
        try
        {
            return new ClientAuthentication(this);
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("qh.getAuthentication(").append(')').toString());
        }
    }

    public static CacheEntry getEntry(ButtonImages images) {
        if (images == null)
            images.reset();
        return images.entry;
    }

    public static int getIndex(RequestSettings settings) {
        if (settings == null)
            return settings.fallbackIndex();
	    // The product wraps on int overflow rather than failing.
	    return -874657233 * settings.index;
    }

    ServerNameTlsClient(ServerNameConnector servernameconnector)
    {
        connector = servernameconnector;
    }

    /**
     * Gives the same bytes and map layout as buildSniExtensions, fetching a fresh parent map on
     * each call.
     */
    public Hashtable buildSniExtensionsFallback() throws IOException {
        Hashtable hashtable = super.getClientExtensions();
        if(hashtable == null)
            hashtable = new Hashtable();
        byte abyte0[] = connector.host.getBytes();
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        dataoutputstream.writeShort(abyte0.length + 3);
        dataoutputstream.writeByte(0);
        dataoutputstream.writeShort(abyte0.length);
        dataoutputstream.write(abyte0);
        dataoutputstream.close();
        hashtable.put(Integer.valueOf(0), bytearrayoutputstream.toByteArray());
        return hashtable;
    }

    /**
     * Gives the same bytes and map layout as buildSniExtensions.
     */
    public Hashtable buildSniExtensionsCopy() throws IOException {
        Hashtable hashtable = super.getClientExtensions();
        if(hashtable == null)
            hashtable = new Hashtable();
        byte abyte0[] = connector.host.getBytes();
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        dataoutputstream.writeShort(abyte0.length + 3);
        dataoutputstream.writeByte(0);
        dataoutputstream.writeShort(abyte0.length);
        dataoutputstream.write(abyte0);
        dataoutputstream.close();
        hashtable.put(Integer.valueOf(0), bytearrayoutputstream.toByteArray());
        return hashtable;
    }

    /**
     * Does the same as getAuthentication but lets runtime exceptions pass unwrapped.
     */
    public TlsAuthentication createAuthentication() throws IOException
    {
        return new ClientAuthentication(this);
    }

    /**
     * Assigned once in the constructor; its host field supplies the SNI name.
     */
    final ServerNameConnector connector;
}
