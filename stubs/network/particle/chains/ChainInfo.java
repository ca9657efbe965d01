// Stand-in for the SDK maker's network.particle.chains.ChainInfo (chain descriptor and chain list).
// Written in Java so that Kotlin callers can use both `chainInfo.isEvmChain` and `chainInfo.isEvmChain()`.
package network.particle.chains;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ChainInfo {
    public static final String TYPE_EVM = "evm";
    public static final String TYPE_SOLANA = "solana";
    public static final String TYPE_TRON = "tron";
    private static final String ICON_BASE = "https://icons.chains.example/";

    public static final class NativeCurrency {
        private final String name;
        private final String symbol;
        private final int decimals;

        public NativeCurrency(String name, String symbol, int decimals) {
            this.name = name;
            this.symbol = symbol;
            this.decimals = decimals;
        }

        public String getName() { return name; }
        public String getSymbol() { return symbol; }
        public int getDecimals() { return decimals; }
    }

    private final long id;
    private final String name;
    private final String fullname;
    private final String chainType;
    private final NativeCurrency nativeCurrency;
    private final String blockExplorerUrl;
    private final boolean mainnet;
    private final boolean eip1559;
    // capabilities, read by the isSupported* extensions in com.zendetor.base
    public final boolean supportsSwap;
    public final boolean supportsDAppSwap;
    public final boolean supportsBuy;
    public final boolean supportsErc4337;

    public ChainInfo(long id, String name, String fullname, String chainType, NativeCurrency nativeCurrency,
                     String blockExplorerUrl, boolean mainnet, boolean eip1559,
                     boolean swap, boolean dAppSwap, boolean buy, boolean erc4337) {
        this.id = id;
        this.name = name;
        this.fullname = fullname;
        this.chainType = chainType;
        this.nativeCurrency = nativeCurrency;
        this.blockExplorerUrl = blockExplorerUrl;
        this.mainnet = mainnet;
        this.eip1559 = eip1559;
        this.supportsSwap = swap;
        this.supportsDAppSwap = dAppSwap;
        this.supportsBuy = buy;
        this.supportsErc4337 = erc4337;
    }

    public long getId() { return id; }
    public String getName() { return name; }
    public String getFullname() { return fullname; }
    /** "evm", "solana" or "tron": the key of address-book rows and recent addresses. */
    public String getChainType() { return chainType; }
    public NativeCurrency getNativeCurrency() { return nativeCurrency; }
    public String getBlockExplorerUrl() { return blockExplorerUrl; }
    public String getIcon() { return ICON_BASE + name.toLowerCase() + ".png"; }
    public boolean isMainnet() { return mainnet; }
    /** Tron runs the EVM path of the code (hex addresses inside, Base58 shown). */
    public boolean isEvmChain() { return !TYPE_SOLANA.equals(chainType); }
    public boolean isSolanaChain() { return TYPE_SOLANA.equals(chainType); }
    public boolean isEIP1559Supported() { return eip1559; }
    public boolean isSupportWalletConnect() { return TYPE_EVM.equals(chainType); }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChainInfo)) return false;
        ChainInfo other = (ChainInfo) o;
        return id == other.id && name.equals(other.name);
    }

    @Override
    public int hashCode() { return Objects.hash(id, name); }

    @Override
    public String toString() { return "ChainInfo(" + id + ", " + fullname + ")"; }

    private static ChainInfo evm(long id, String name, String net, String symbol, String explorer,
                                 boolean mainnet, boolean eip1559, boolean swap, boolean buy, boolean erc4337) {
        return new ChainInfo(id, name, name + " " + net, TYPE_EVM, new NativeCurrency(symbol, symbol, 18),
                explorer, mainnet, eip1559, swap, swap, buy, erc4337);
    }

    private static ChainInfo solanaChain(long id, String net, String explorer, boolean mainnet) {
        return new ChainInfo(id, "Solana", "Solana " + net, TYPE_SOLANA, new NativeCurrency("Solana", "SOL", 9),
                explorer, mainnet, false, mainnet, mainnet, mainnet, false);
    }

    private static ChainInfo tronChain(long id, String net, String explorer, boolean mainnet) {
        return new ChainInfo(id, "Tron", "Tron " + net, TYPE_TRON, new NativeCurrency("Tron", "TRX", 6),
                explorer, mainnet, false, false, false, mainnet, false);
    }

    public static final ChainInfo Ethereum = evm(1L, "Ethereum", "Mainnet", "ETH", "https://etherscan.io", true, true, true, true, true);
    public static final ChainInfo ethereum = Ethereum;
    public static final ChainInfo EthereumSepolia = evm(11155111L, "Ethereum", "Sepolia", "ETH", "https://sepolia.etherscan.io", false, true, false, false, true);
    public static final ChainInfo BNBChain = evm(56L, "BSC", "Mainnet", "BNB", "https://bscscan.com", true, false, true, true, true);
    public static final ChainInfo BNBChainTestnet = evm(97L, "BSC", "Testnet", "BNB", "https://testnet.bscscan.com", false, false, false, false, true);
    public static final ChainInfo Polygon = evm(137L, "Polygon", "Mainnet", "MATIC", "https://polygonscan.com", true, true, true, true, true);
    public static final ChainInfo polygon = Polygon;
    public static final ChainInfo PolygonMumbai = evm(80001L, "Polygon", "Mumbai", "MATIC", "https://mumbai.polygonscan.com", false, true, false, false, true);
    public static final ChainInfo ThunderCore = evm(108L, "ThunderCore", "Mainnet", "TT", "https://viewblock.io/thundercore", true, false, false, false, false);
    public static final ChainInfo Solana = solanaChain(101L, "Mainnet", "https://solscan.io", true);
    public static final ChainInfo solana = Solana;
    public static final ChainInfo SolanaTestnet = solanaChain(102L, "Testnet", "https://solscan.io", false);
    public static final ChainInfo solanaTestnet = SolanaTestnet;
    public static final ChainInfo SolanaDevnet = solanaChain(103L, "Devnet", "https://solscan.io", false);
    public static final ChainInfo Tron = tronChain(728126428L, "Mainnet", "https://tronscan.org", true);
    public static final ChainInfo TronNile = tronChain(3448148188L, "Nile", "https://nile.tronscan.org", false);

    private static final List<ChainInfo> ALL = Collections.unmodifiableList(new ArrayList<>(java.util.Arrays.asList(
            Ethereum, BNBChain, Polygon, Solana, Tron, ThunderCore,
            EthereumSepolia, BNBChainTestnet, PolygonMumbai, SolanaTestnet, SolanaDevnet, TronNile)));

    public static ChainInfo getEthereum() { return Ethereum; }

    public static Collection<ChainInfo> getAllChains() { return ALL; }

    public static ChainInfo getChain(long id, String name) {
        for (ChainInfo c : ALL) {
            if (c.id == id && c.name.equalsIgnoreCase(name)) return c;
        }
        return null;
    }

    public static ChainInfo getEvmChain(long id) {
        for (ChainInfo c : ALL) {
            if (c.id == id && c.isEvmChain()) return c;
        }
        return null;
    }

    public static ChainInfo getSolanaChain(long id) {
        for (ChainInfo c : ALL) {
            if (c.id == id && c.isSolanaChain()) return c;
        }
        return null;
    }

    /** Java callers write ChainInfo.Companion.getEvmChain(id), as for a Kotlin companion. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
        public ChainInfo getEvmChain(long id) { return ChainInfo.getEvmChain(id); }
        public ChainInfo getSolanaChain(long id) { return ChainInfo.getSolanaChain(id); }
    }
}
