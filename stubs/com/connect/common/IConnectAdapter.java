// Stand-in for the SDK maker's com.connect.common.IConnectAdapter (one kind of wallet: connect and sign).
// Java, so that Kotlin callers can write both `adapter.name` and `adapter.getName()`.
package com.connect.common;

import com.zendetor.base.ibiconomy.FeeMode;
import com.zendetor.base.model.ChainType;
import java.util.List;
import org.p2p.solanaj.core.ITransactionData;

public interface IConnectAdapter {
    String getName();

    /** Logo URL, or null (callers fall back to their own drawable). */
    String getIcon();

    List<ChainType> getSupportChains();

    /** config: a ParticleConnectConfig for the sign-in adapters, null for the others. */
    void connect(Object config, ConnectCallback callback);

    boolean connected(String address);

    void disconnect(String address, DisconnectCallback callback);

    void signMessage(String address, String message, SignCallback callback);

    /** data: 0x-hex of the EIP-712 JSON. */
    void signTypedData(String address, String data, SignCallback callback);

    void signTransaction(String address, String transaction, SignCallback callback);

    void signAllTransactions(String address, String[] transactions, SignAllCallback callback);

    void signAndSendTransaction(String address, String transaction, TransactionCallback callback);

    void signAndSendTransaction(String address, ITransactionData transaction, TransactionCallback callback);

    /** Sends through the smart account (ERC-4337) of the owner `address`, paying as feeMode says. */
    void signAndSendTransaction(String address, String transaction, FeeMode feeMode, TransactionCallback callback);
}
