package com.lorrerel.profinanceapi.model2

import com.lorrerel.profinanceapi.ApiManager
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.UnknownHostException

/**
 * Preserves the connection settings data provided by the server and acts as a helper
 * for initiating connections through the resources it represents.
 * @property baseUri Retrieves the URI that can be used to connect to the proxy.
 * @property alias Gets the unique string which identifies the connection.
 */
class ConnectionSettings {
    var alias: String
        private set
    var baseUri: String
        private set
    var secure = false
        private set
    var enabled: Boolean = false
        private set
    var address: InetAddress? = null
    var port = 0

    /**
     * Initializes a new instance of the ConnectionSettings class.
     * The object will be initialized using the provided serialized form.
     * @param settingsString Information used to initialize the object.
     */
    constructor(settingsString: String) {
        this.alias = ""
        this.baseUri = ""
        this.enabled = false
        // Serialized form is alias|baseUri|secure|enabled, the same layout toString writes. With
        // fewer than two fields, all defaults stay. The flags become true only on the exact text
        // "true".
        val v = (settingsString.split(("\\|").toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray())
        if (v.size > 1) {
            this.alias = v[0]
            this.baseUri = v[1]
            if (v.size > 2) {
                if ((v[2] == "true")) secure = true
            }
            if (v.size > 3) {
                if ((v[3] == "true")) this.enabled = true
            }
        }
    }

    /**
     * Initializes a ConnectionSettings object using the provided parameters.
     * @param _alias The alias for the connection settings.
     * @param _baseUri The comma separated list of [host[. domain][. tld]][: port] to use for connection to proxy.
     * @param secure True if the connection uses a secure protocol to connect to the proxy.
     * @param enabled True if the connection is enabled for use.
     */
    internal constructor(_alias: String, _baseUri: String, secure: Boolean, enabled: Boolean) {
        this.alias = _alias
        this.baseUri = _baseUri
        this.secure = secure
        this.enabled = enabled
    }

    /**
     * Resolves the host names and ports described in the connection settings and
     * returns a list of IP End Points that the PSP client should try to connect to.
     * @return A list of socket addresses.
     */
    fun resolveAddresses(): ArrayList<InetSocketAddress> {
        // baseUri is a comma-separated list of host or host:port entries.
        val hostnames = baseUri.split(base_boundary).dropLastWhile { it.isEmpty() }
        val list = ArrayList<InetSocketAddress>()
        for (v in hostnames) {
            val parts = v.split(port_boundary).dropLastWhile { it.isEmpty() }
            // The port is 443 when secure, 80 otherwise, unless the entry gives one. A non-numeric
            // port throws NumberFormatException.
            var defaultPort = if (secure) 443 else 80
            var host = ""
            if (parts.size == 2) {
                host = parts[0]
                defaultPort = Integer.parseInt(parts[1])
            } else if (parts.size == 1) {
                host = parts[0]
            }
            try {
                // Every address a host resolves to becomes its own endpoint.
                val resolved = InetAddress.getAllByName(host)
                for (address in resolved) {
                    list.add(InetSocketAddress(address, defaultPort))
                }
            } catch (ex: UnknownHostException) {
                // hosts that cannot be resolved are skipped
            }
        }
        return list
    }

    /**
     * @suppress
     */
    fun matchesDomainFilter(): Boolean {
        var matches: Boolean = true
        val filters: List<String> = ApiManager.INSTANCE.quoteManager.getSecureDomainNames()

        for (address in this.resolveAddresses()) {
            // An empty filter list accepts every address.
            var filterMatched =
                filters
                    .isEmpty()
            for (filter in filters) {
                // A filter matches as a suffix of the host name, and getHostName may trigger a
                // reverse lookup.
                if (!filterMatched && ((address.hostName) as String).endsWith(filter)) {
                    filterMatched = true
                }
            }
            // Stays true only if every address matched a filter. No resolved addresses leaves it
            // true.
            if (matches && filterMatched) continue
            matches = false
        }
        return matches
    }

    /** @suppress */
    override fun toString(): String {
        return alias + "|" + baseUri + "|" + secure + "|" + this.enabled
    }

    companion object {
        private val base_boundary = ",".toRegex()
        private val port_boundary = ":".toRegex()
    }
}
