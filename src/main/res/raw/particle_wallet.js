/*
 * Wallet provider for pages opened in the DApp browser. DAppBrowserFragment evaluates this file when
 * a page starts loading, then calls particlewallet.initialize(options).
 *
 * window.ethereum (EIP-1193) and window.solana send every request as JSON to the native bridge:
 *   window._particle_.postRequest('{"id","network","origin","payload":{"id","jsonrpc","method","params"}}')
 * "network" names the provider object under window ("ethereum" or "solana"); the native side answers
 * by calling window[network].postResponse('{"id","payload":{"result","error":{"code","message","data"}}}'),
 * and pushes events through window[network].onConnect('["address"]') and .onChainChanged('0x..').
 */
(function () {
    if (window.particlewallet && window.particlewallet.injected) {
        return;
    }

    var counter = 0;

    function nextId() {
        counter += 1;
        return Date.now().toString() + counter;
    }

    function parse(value) {
        if (typeof value !== 'string') {
            return value;
        }
        try {
            return JSON.parse(value);
        } catch (e) {
            return value;
        }
    }

    function rpcError(error) {
        var err = new Error((error && error.message) || 'Request failed');
        err.code = error && error.code !== undefined ? error.code : -32603;
        if (error && error.data !== undefined) {
            err.data = error.data;
        }
        return err;
    }

    // ---- Base58 (Solana keys, messages, signatures and transactions)
    var ALPHABET = '123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz';

    function base58Encode(bytes) {
        var digits = [0];
        for (var i = 0; i < bytes.length; i++) {
            var carry = bytes[i];
            for (var j = 0; j < digits.length; j++) {
                carry += digits[j] << 8;
                digits[j] = carry % 58;
                carry = (carry / 58) | 0;
            }
            while (carry > 0) {
                digits.push(carry % 58);
                carry = (carry / 58) | 0;
            }
        }
        var out = '';
        for (var k = 0; k < bytes.length && bytes[k] === 0; k++) {
            out += '1';
        }
        for (var q = digits.length - 1; q >= 0; q--) {
            out += ALPHABET[digits[q]];
        }
        return bytes.length === 0 ? '' : out;
    }

    function base58Decode(text) {
        var bytes = [0];
        for (var i = 0; i < text.length; i++) {
            var value = ALPHABET.indexOf(text[i]);
            if (value < 0) {
                throw new Error('Invalid base58 character');
            }
            var carry = value;
            for (var j = 0; j < bytes.length; j++) {
                carry += bytes[j] * 58;
                bytes[j] = carry & 0xff;
                carry >>= 8;
            }
            while (carry > 0) {
                bytes.push(carry & 0xff);
                carry >>= 8;
            }
        }
        for (var k = 0; k < text.length && text[k] === '1'; k++) {
            bytes.push(0);
        }
        if (text.length === 0) {
            return new Uint8Array(0);
        }
        return new Uint8Array(bytes.reverse());
    }

    function toBytes(value) {
        if (value instanceof Uint8Array) {
            return value;
        }
        if (Array.isArray(value)) {
            return new Uint8Array(value);
        }
        if (typeof value === 'string') {
            return new TextEncoder().encode(value);
        }
        if (value && value.buffer) {
            return new Uint8Array(value.buffer);
        }
        throw new Error('Unsupported message');
    }

    // ---- events
    function Emitter() {
        this._listeners = {};
    }

    Emitter.prototype.on = function (event, listener) {
        (this._listeners[event] = this._listeners[event] || []).push(listener);
        return this;
    };
    Emitter.prototype.addListener = Emitter.prototype.on;
    Emitter.prototype.once = function (event, listener) {
        var self = this;
        function wrapper() {
            self.removeListener(event, wrapper);
            listener.apply(self, arguments);
        }
        return this.on(event, wrapper);
    };
    Emitter.prototype.removeListener = function (event, listener) {
        var list = this._listeners[event] || [];
        var index = list.indexOf(listener);
        if (index >= 0) {
            list.splice(index, 1);
        }
        return this;
    };
    Emitter.prototype.off = Emitter.prototype.removeListener;
    Emitter.prototype.removeAllListeners = function (event) {
        if (event) {
            delete this._listeners[event];
        } else {
            this._listeners = {};
        }
        return this;
    };
    Emitter.prototype.emit = function (event) {
        var args = Array.prototype.slice.call(arguments, 1);
        var list = (this._listeners[event] || []).slice();
        for (var i = 0; i < list.length; i++) {
            try {
                list[i].apply(this, args);
            } catch (e) {
                console.error(e);
            }
        }
        return list.length > 0;
    };

    // ---- shared request plumbing
    function Bridge(network) {
        Emitter.call(this);
        this._network = network;
        this._pending = {};
    }

    Bridge.prototype = Object.create(Emitter.prototype);

    Bridge.prototype._post = function (method, params) {
        var self = this;
        return new Promise(function (resolve, reject) {
            var native = window._particle_;
            if (!native || typeof native.postRequest !== 'function') {
                reject(rpcError({code: 4900, message: 'Wallet is not available'}));
                return;
            }
            var id = nextId();
            self._pending[id] = {resolve: resolve, reject: reject, method: method};
            var message = {
                id: id,
                network: self._network,
                origin: window.location.hostname,
                payload: {id: id, jsonrpc: '2.0', method: method, params: params === undefined ? [] : params}
            };
            try {
                native.postRequest(JSON.stringify(message));
            } catch (e) {
                delete self._pending[id];
                reject(rpcError({code: -32603, message: String(e)}));
            }
        });
    };

    // Called by the native side with the JSON text of a ResponseData.
    Bridge.prototype.postResponse = function (text) {
        var data = parse(text);
        if (!data || data.id === undefined || data.id === null) {
            return;
        }
        var id = String(data.id);
        var request = this._pending[id];
        if (!request) {
            return;
        }
        delete this._pending[id];
        var payload = data.payload || {};
        if (payload.error) {
            request.reject(rpcError(payload.error));
            return;
        }
        var result = payload.result === undefined ? null : payload.result;
        try {
            result = this._onResult(request.method, result);
        } catch (e) {
            console.error(e);
        }
        request.resolve(result);
    };

    Bridge.prototype._onResult = function (method, result) {
        return result;
    };

    // ---- window.ethereum
    function EthereumProvider() {
        Bridge.call(this, 'ethereum');
        this.isInAppWallet = true;
        this.isMetaMask = true;
        this.chainId = null;
        this.networkVersion = null;
        this.selectedAddress = null;
        this._accounts = [];
    }

    EthereumProvider.prototype = Object.create(Bridge.prototype);

    EthereumProvider.prototype.isConnected = function () {
        return true;
    };

    EthereumProvider.prototype.request = function (args) {
        if (!args || typeof args.method !== 'string') {
            return Promise.reject(rpcError({code: -32600, message: 'Invalid request'}));
        }
        var params = args.params === undefined ? [] : args.params;
        if (!Array.isArray(params)) {
            params = [params];
        }
        if (args.method === 'eth_chainId' && this.chainId) {
            return Promise.resolve(this.chainId);
        }
        if (args.method === 'net_version' && this.networkVersion) {
            return Promise.resolve(this.networkVersion);
        }
        if (args.method.indexOf('eth_signTypedData') === 0 && params.length > 1 && typeof params[1] !== 'string') {
            params = [params[0], JSON.stringify(params[1])].concat(params.slice(2));
        }
        return this._post(args.method, params);
    };

    EthereumProvider.prototype.enable = function () {
        return this.request({method: 'eth_requestAccounts'});
    };

    // Legacy: send(method, params) / send(payload, callback) / sendAsync(payload, callback).
    EthereumProvider.prototype.send = function (methodOrPayload, paramsOrCallback) {
        if (typeof methodOrPayload === 'string') {
            return this.request({method: methodOrPayload, params: paramsOrCallback});
        }
        if (typeof paramsOrCallback === 'function') {
            return this.sendAsync(methodOrPayload, paramsOrCallback);
        }
        return this.request(methodOrPayload);
    };

    EthereumProvider.prototype.sendAsync = function (payload, callback) {
        this.request(payload).then(function (result) {
            callback(null, {id: payload.id, jsonrpc: '2.0', result: result});
        }, function (error) {
            callback(error, {id: payload.id, jsonrpc: '2.0', error: {code: error.code, message: error.message}});
        });
    };

    EthereumProvider.prototype._onResult = function (method, result) {
        if (method === 'eth_requestAccounts' || method === 'eth_accounts') {
            this._setAccounts(parse(result) || []);
        } else if (method === 'eth_chainId' && typeof result === 'string') {
            this._setChain(result);
        }
        return result;
    };

    EthereumProvider.prototype._setAccounts = function (accounts) {
        accounts = (accounts || []).map(function (a) { return String(a).toLowerCase(); });
        var changed = accounts.join(',') !== this._accounts.join(',');
        this._accounts = accounts;
        this.selectedAddress = accounts[0] || null;
        if (changed) {
            this.emit('accountsChanged', accounts.slice());
        }
    };

    EthereumProvider.prototype._setChain = function (chainId) {
        var hex = typeof chainId === 'number' ? '0x' + chainId.toString(16) : String(chainId).toLowerCase();
        if (hex.indexOf('0x') !== 0) {
            hex = '0x' + parseInt(hex, 10).toString(16);
        }
        var changed = hex !== this.chainId;
        this.chainId = hex;
        this.networkVersion = String(parseInt(hex, 16));
        return changed;
    };

    // Native: the site was approved before; accounts arrive as a JSON array text.
    EthereumProvider.prototype.onConnect = function (accounts) {
        this._setAccounts(parse(accounts) || []);
        this.emit('connect', {chainId: this.chainId});
    };

    // Native: the wallet's chain changed (hex id text).
    EthereumProvider.prototype.onChainChanged = function (chainId) {
        if (this._setChain(parse(chainId))) {
            this.emit('chainChanged', this.chainId);
            this.emit('networkChanged', this.networkVersion);
        }
    };

    EthereumProvider.prototype.onAccountsChanged = function (accounts) {
        this._setAccounts(parse(accounts) || []);
    };

    EthereumProvider.prototype.onDisconnect = function () {
        this._setAccounts([]);
        this.emit('disconnect', rpcError({code: 4900, message: 'Disconnected'}));
    };

    // ---- window.solana
    function PublicKey(address) {
        this._address = address;
    }

    PublicKey.prototype.toString = function () { return this._address; };
    PublicKey.prototype.toBase58 = function () { return this._address; };
    PublicKey.prototype.toJSON = function () { return this._address; };
    PublicKey.prototype.toBytes = function () { return base58Decode(this._address); };
    PublicKey.prototype.equals = function (other) { return other && String(other) === this._address; };

    function serializeTransaction(tx) {
        if (typeof tx === 'string') {
            return tx;
        }
        if (tx && typeof tx.serialize === 'function') {
            try {
                return base58Encode(toBytes(tx.serialize({requireAllSignatures: false, verifySignatures: false})));
            } catch (e) {
                return base58Encode(toBytes(tx.serialize()));
            }
        }
        return base58Encode(toBytes(tx));
    }

    // A signed transaction comes back in Base58; give the page the kind of value it passed.
    function restoreTransaction(original, signed) {
        if (typeof original === 'string') {
            return signed;
        }
        var bytes = base58Decode(signed);
        var web3 = window.solanaWeb3;
        if (original && web3) {
            if (web3.VersionedTransaction && original instanceof web3.VersionedTransaction) {
                return web3.VersionedTransaction.deserialize(bytes);
            }
            if (web3.Transaction && original instanceof web3.Transaction) {
                return web3.Transaction.from(bytes);
            }
        }
        return bytes;
    }

    function SolanaProvider() {
        Bridge.call(this, 'solana');
        this.isPhantom = true;
        this.isInAppWallet = true;
        this.isConnected = false;
        this.publicKey = null;
        this.chainId = null;
    }

    SolanaProvider.prototype = Object.create(Bridge.prototype);

    SolanaProvider.prototype._setAccount = function (accounts) {
        var list = parse(accounts);
        var address = Array.isArray(list) ? list[0] : list;
        if (!address) {
            return null;
        }
        var changed = !this.publicKey || this.publicKey.toBase58() !== address;
        this.publicKey = new PublicKey(String(address));
        var wasConnected = this.isConnected;
        this.isConnected = true;
        if (!wasConnected) {
            this.emit('connect', this.publicKey);
        } else if (changed) {
            this.emit('accountChanged', this.publicKey);
        }
        return this.publicKey;
    };

    SolanaProvider.prototype.connect = function (options) {
        var self = this;
        if (this.isConnected && this.publicKey) {
            return Promise.resolve({publicKey: this.publicKey});
        }
        return this._post('sol_connect', options ? [options] : []).then(function (result) {
            var key = self._setAccount(result);
            if (!key) {
                throw rpcError({code: 4001, message: 'User rejected the request'});
            }
            return {publicKey: key};
        });
    };

    SolanaProvider.prototype.disconnect = function () {
        var self = this;
        return this._post('sol_disconnect', []).then(function () {
            self.publicKey = null;
            self.isConnected = false;
            self.emit('disconnect');
        });
    };

    SolanaProvider.prototype.signMessage = function (message, display) {
        var self = this;
        var bytes = toBytes(message);
        return this._post('sol_signMessage', [base58Encode(bytes), display || 'utf8']).then(function (signature) {
            return {signature: base58Decode(String(signature)), publicKey: self.publicKey};
        });
    };

    SolanaProvider.prototype.signTransaction = function (transaction) {
        return this._post('sol_signTransaction', [serializeTransaction(transaction)]).then(function (signed) {
            return restoreTransaction(transaction, String(signed));
        });
    };

    SolanaProvider.prototype.signAllTransactions = function (transactions) {
        return this._post('sol_signAllTransactions', transactions.map(serializeTransaction)).then(function (signed) {
            return (signed || []).map(function (item, i) {
                return restoreTransaction(transactions[i], String(item));
            });
        });
    };

    SolanaProvider.prototype.signAndSendTransaction = function (transaction, options) {
        var params = [serializeTransaction(transaction)];
        if (options) {
            params.push(options);
        }
        return this._post('sol_signAndSendTransaction', params).then(function (signature) {
            return {signature: String(signature), publicKey: this.publicKey};
        }.bind(this));
    };

    SolanaProvider.prototype.request = function (args) {
        var method = args && args.method;
        var params = (args && args.params) || {};
        switch (method) {
            case 'connect': return this.connect(params);
            case 'disconnect': return this.disconnect();
            case 'signMessage': return this.signMessage(params.message, params.display);
            case 'signTransaction': return this.signTransaction(params.transaction || params.message);
            case 'signAllTransactions': return this.signAllTransactions(params.transactions || params.message || []);
            case 'signAndSendTransaction': return this.signAndSendTransaction(params.transaction || params.message, params.options);
            default: return this._post(method, Array.isArray(params) ? params : [params]);
        }
    };

    // Native: the site was approved before; accounts arrive as a JSON array text.
    SolanaProvider.prototype.onConnect = function (accounts) {
        this._setAccount(accounts);
    };

    SolanaProvider.prototype.onChainChanged = function (chainId) {
        var value = parse(chainId);
        if (value !== this.chainId) {
            this.chainId = value;
            this.emit('chainChanged', value);
        }
    };

    SolanaProvider.prototype.onDisconnect = function () {
        this.publicKey = null;
        this.isConnected = false;
        this.emit('disconnect');
    };

    var ethereum = new EthereumProvider();
    var solana = new SolanaProvider();

    window.particlewallet = {
        injected: true,
        ethereum: ethereum,
        solana: solana,
        config: null,
        rpcBaseUrl: null,
        // options: {config: {chainId, projectUuid, projectKey}, rpcBaseUrl}
        initialize: function (options) {
            options = options || {};
            this.config = options.config || {};
            this.rpcBaseUrl = options.rpcBaseUrl || null;
            if (this.config.chainId !== undefined && this.config.chainId !== null) {
                ethereum._setChain(Number(this.config.chainId));
                solana.chainId = '0x' + Number(this.config.chainId).toString(16);
            }
            window.dispatchEvent(new Event('ethereum#initialized'));
            try {
                window.dispatchEvent(new CustomEvent('eip6963:announceProvider', {
                    detail: Object.freeze({
                        info: {uuid: this.config.projectUuid || 'wallet', name: 'Wallet', icon: 'data:,', rdns: 'wallet.inapp'},
                        provider: ethereum
                    })
                }));
            } catch (e) {
                console.error(e);
            }
        },
        // The native side may also address the providers through particlewallet.
        postResponse: function (network, text) {
            (network === 'solana' ? solana : ethereum).postResponse(text);
        }
    };

    window.ethereum = ethereum;
    window.solana = solana;
    window.phantom = {solana: solana};
})();
