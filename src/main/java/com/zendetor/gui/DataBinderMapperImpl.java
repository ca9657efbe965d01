/*
 * Maps this module's layout resources to their data binding classes for the androidx data binding
 * runtime. A layout resource id is first turned into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number, checks the root view's
 * tag string and constructs the matching binding, handing numbers 101 and up to createBinding.
 * getLayoutId goes the other way, from a tag string to a resource id through InnerLayoutIdLookup,
 * and convertBrIdToString turns a binding variable id into its name through InnerBrLookup.
 * collectDependencies lists the mappers of other modules so that layouts and ids unknown here can
 * be resolved there.
 */
package com.zendetor.gui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.walletconnect.FragmentWalletMainBinding;
import com.walletconnect.ItemAppearenceFollowSystemBinding;
import com.walletconnect.ItemWalletBinding;
import com.walletconnect.TransInfoItemBinding;
import com.walletconnect.ErrorMessages;
import com.walletconnect.ActivityManageWalletBinding;
import com.walletconnect.ActivityWalletSendBinding;
import com.walletconnect.FragmentAddressWalletBinding;
import com.walletconnect.FragmentSwapChoiceDialogBinding;
import com.walletconnect.BalanceSkeletonBindingImpl;
import com.walletconnect.SelectableItemBindingImpl;
import com.walletconnect.ItemWalletChoiceSwapTokenBindingImpl;
import com.walletconnect.NoRecordBindingImpl;
import com.walletconnect.AddTokenBindingImpl;
import com.walletconnect.NewAddressBindingImpl;
import com.walletconnect.WalletTokenDetailBindingImpl;
import com.walletconnect.ChainChangeBindingImpl;
import com.walletconnect.SwapConfirmDialogBindingImpl;
import com.walletconnect.SwapConfirmDialogBindingLandImpl;
import com.walletconnect.NftDetailBinding;
import com.walletconnect.ChainItemBinding;
import com.walletconnect.TokenItemViewBinding;
import com.walletconnect.EmptyRecordBinding;
import com.walletconnect.TabPagerBinding;
import com.walletconnect.PrivateKeyLoginBinding;
import com.walletconnect.ActivityWalletTokenTransDetailBinding;
import com.walletconnect.WalletInfoBinding;
import com.walletconnect.DialogCloseBinding;
import com.walletconnect.NftDetailBinding2;
import com.walletconnect.ConnectedSiteItemBinding;
import com.walletconnect.HiddenTokenItemBindingImpl;
import com.walletconnect.EmptyRecordBinding2;
import com.walletconnect.RecyclerToolbarBinding2;
import com.walletconnect.ChainSelectBinding;
import com.walletconnect.TransInfoDetailBinding;
import com.walletconnect.WalletNameDialogBinding;
import com.walletconnect.TransferBinding;
import com.walletconnect.SendNftBinding;
import com.walletconnect.CurrencyItemBinding;
import com.walletconnect.NftItemBinding;
import com.walletconnect.SearchHistoryBinding;
import com.walletconnect.ScanQrBinding;
import com.walletconnect.DisconnectDialogBinding;
import com.walletconnect.ConnectWalletDialogBinding;
import com.walletconnect.TransferConfirmBinding;
import com.walletconnect.NftDetailSolBindingImpl;
import com.walletconnect.LanguageItemBindingImpl;
import com.walletconnect.ParticleLoginItemBindingImpl;
import com.walletconnect.ConnectedSiteBindingImpl;
import com.walletconnect.GasFeeSelectBinding;
import com.walletconnect.TokenInfoLayoutBinding;
import com.walletconnect.RecyclerSecondaryBinding;
import com.walletconnect.TransContainerBindingImpl;
import com.walletconnect.RecordListBindingImpl;
import com.walletconnect.IconNameItemBindingImpl;
import com.walletconnect.ShapeViewBindingImpl;
import com.walletconnect.ToolbarRecyclerBindingImpl;
import com.walletconnect.SettingsBindingImpl;
import com.walletconnect.NameInputBindingImpl;
import com.walletconnect.ConnectDialogBindingImpl;
import com.walletconnect.RecordListBinding3;
import com.walletconnect.WalletReceiveBinding;
import com.walletconnect.TransEvmSkeletonItemBinding;
import com.walletconnect.SearchAddedTokenItemBinding;
import com.walletconnect.RelativeLayoutBinding;
import com.walletconnect.SwapBinding;
import com.walletconnect.AgreementDialogBinding;
import com.walletconnect.BrowserBindingImpl;
import com.walletconnect.DepositBindingImpl;
import com.walletconnect.SendTokenBindingImpl;
import com.walletconnect.EvmTransactionItemBindingImpl;
import com.walletconnect.SearchTokenItemBinding;
import com.walletconnect.EmptyLayoutBindingImpl;
import com.walletconnect.WalletSearchBindingImpl;
import com.walletconnect.DeployDialogBindingImpl;
import com.walletconnect.EmptyStateBindingImpl;
import com.walletconnect.QrDialogBindingImpl;
import com.walletconnect.TokenDetailBindingImpl2;
import com.walletconnect.TransactionItemBinding;
import com.walletconnect.SingleTextBinding;
import com.walletconnect.ExperimentalSettingsBinding;
import com.walletconnect.FragmentContainerBinding2;
import com.walletconnect.SendSheetBinding;
import com.walletconnect.ConfirmDialogBinding;
import com.walletconnect.QrCodeFragmentBinding;
import com.walletconnect.TokenDetailBinding4;
import com.walletconnect.WalletTitleBinding;
import com.walletconnect.WalletTitleItemBinding;
import com.walletconnect.WalletMainContainerBinding;
import com.walletconnect.NftDetailActivityBinding;
import com.walletconnect.WalletBrandsBinding;
import com.walletconnect.WalletAddressDetailBinding;
import com.walletconnect.QrCodeDialogBinding;
import com.walletconnect.RecordListBinding4;
import com.walletconnect.AddressItemBindingImpl;
import com.walletconnect.TokenInfoItemBinding;
import com.walletconnect.RecordCenterBinding;
import com.walletconnect.NftListBinding;
import com.walletconnect.WalletListBinding2;
import com.walletconnect.LoginOptionsBinding;
import com.walletconnect.SendCoinBinding;
import com.walletconnect.RefreshListBinding3;
import com.walletconnect.WalletItemBinding3;
import com.walletconnect.TransInfoBindingImpl;
import com.walletconnect.TitleRecyclerBinding;
import com.walletconnect.SearchTokenBinding;
import com.walletconnect.NoRecordCenterBinding;
import com.walletconnect.SwapBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding or renaming a layout means keeping four places in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder or createBinding, and a tag key in
 * InnerLayoutIdLookup. If the put is missing, getDataBinder returns null for that layout. If the
 * case is missing, it also returns null, or throws for a null tag. If the tag key is missing,
 * getLayoutId returns 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 106 without gaps. 0 is never used, because SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder reads that 0 as a layout that does not belong
   * to this module. Numbers 1 to 29 cover the pn_activity_ layouts.
   */
  private static final int LAYOUT_PNACTIVITYADDCUSTOMTOKEN = 1;

  private static final int LAYOUT_PNACTIVITYADDRESSBOOK = 2;

  private static final int LAYOUT_PNACTIVITYAPPEARENCE = 3;

  private static final int LAYOUT_PNACTIVITYBROWSERSEARCH = 4;

  private static final int LAYOUT_PNACTIVITYCONNECTEDSITE = 5;

  private static final int LAYOUT_PNACTIVITYCURRENCY = 6;

  private static final int LAYOUT_PNACTIVITYDEEPBROWSER = 7;

  private static final int LAYOUT_PNACTIVITYDEVELOPER = 8;

  private static final int LAYOUT_PNACTIVITYEXPERIMENTAL = 9;

  private static final int LAYOUT_PNACTIVITYFRAGMENTCONTAINERWALLETMAIN = 10;

  private static final int LAYOUT_PNACTIVITYHIDDENTOKEN = 11;

  private static final int LAYOUT_PNACTIVITYLANGUAGE = 12;

  private static final int LAYOUT_PNACTIVITYMANAGEWALLET = 13;

  private static final int LAYOUT_PNACTIVITYNEWADDRESS = 14;

  private static final int LAYOUT_PNACTIVITYPRIVATEKEYLOGIN = 15;

  private static final int LAYOUT_PNACTIVITYPRIVATEKEYLOGINSELECTCHAIN = 16;

  private static final int LAYOUT_PNACTIVITYSCANQR = 17;

  private static final int LAYOUT_PNACTIVITYSETGAS = 18;

  private static final int LAYOUT_PNACTIVITYSETTING = 19;

  private static final int LAYOUT_PNACTIVITYSWAP = 20;

  private static final int LAYOUT_PNACTIVITYWALLETCHOICETOKENS = 21;

  private static final int LAYOUT_PNACTIVITYWALLETMAIN = 22;

  private static final int LAYOUT_PNACTIVITYWALLETNFTDETAIL = 23;

  private static final int LAYOUT_PNACTIVITYWALLETNFTMANAGE = 24;

  private static final int LAYOUT_PNACTIVITYWALLETSEARCHTOKENS = 25;

  private static final int LAYOUT_PNACTIVITYWALLETSEND = 26;

  private static final int LAYOUT_PNACTIVITYWALLETTOKENDETAIL = 27;

  private static final int LAYOUT_PNACTIVITYWALLETTOKENTRANSDETAIL = 28;

  private static final int LAYOUT_PNACTIVITYWALLETTOKENTRANSDETAILEVM = 29;

  /**
   * Numbers 30 to 33 cover the pn_dialog_ layouts. Like the activity numbers before them, they
   * fall in the 1 to 100 band that getDataBinder's own switch handles.
   */
  private static final int LAYOUT_PNDIALOGDISCONNECT = 30;

  private static final int LAYOUT_PNDIALOGFRAGMENTTOKENOPT = 31;

  private static final int LAYOUT_PNDIALOGNEWADDRESS = 32;

  private static final int LAYOUT_PNDIALOGNORMAL = 33;

  /**
   * Numbers 34 to 76 cover the pn_fragment_ layouts, all inside getDataBinder's switch. Number 53,
   * pn_fragment_swap_confirm_dialog, is the one constant that stands for two resource variants.
   */
  private static final int LAYOUT_PNFRAGMENTAADEPLOY = 34;

  private static final int LAYOUT_PNFRAGMENTAAFEECHOICE = 35;

  private static final int LAYOUT_PNFRAGMENTADDWALLET = 36;

  private static final int LAYOUT_PNFRAGMENTADDWALLETCHOOSE = 37;

  private static final int LAYOUT_PNFRAGMENTADDRESSBOOK = 38;

  private static final int LAYOUT_PNFRAGMENTADDRESSWALLET = 39;

  private static final int LAYOUT_PNFRAGMENTCHAINCHANGE = 40;

  private static final int LAYOUT_PNFRAGMENTCHANGEWALLETNAME = 41;

  private static final int LAYOUT_PNFRAGMENTCHANGEWALLETNAMEEDIT = 42;

  private static final int LAYOUT_PNFRAGMENTCONNECTAPPROVE = 43;

  private static final int LAYOUT_PNFRAGMENTCONNECTSECONDADAPTER = 44;

  private static final int LAYOUT_PNFRAGMENTCONNECTSWITCHCHAIN = 45;

  private static final int LAYOUT_PNFRAGMENTDEEPBROWSER = 46;

  private static final int LAYOUT_PNFRAGMENTDEEPBROWSERERROR = 47;

  private static final int LAYOUT_PNFRAGMENTDELETEPRIVATEKEYCONFIRM = 48;

  private static final int LAYOUT_PNFRAGMENTEXPORTPRIVATEKEY = 49;

  private static final int LAYOUT_PNFRAGMENTLOGINOPT = 50;

  private static final int LAYOUT_PNFRAGMENTSWAP = 51;

  private static final int LAYOUT_PNFRAGMENTSWAPCHOICEDIALOG = 52;

  private static final int LAYOUT_PNFRAGMENTSWAPCONFIRMDIALOG = 53;

  private static final int LAYOUT_PNFRAGMENTSWAPTIPSDIALOG = 54;

  private static final int LAYOUT_PNFRAGMENTTRANSCONFIRM = 55;

  private static final int LAYOUT_PNFRAGMENTTRANSSTATUS = 56;

  private static final int LAYOUT_PNFRAGMENTTRANSACTIONSUBMITTEDDIALOG = 57;

  private static final int LAYOUT_PNFRAGMENTWALLETACTIVITY = 58;

  private static final int LAYOUT_PNFRAGMENTWALLETBUY = 59;

  private static final int LAYOUT_PNFRAGMENTWALLETCONNECTQR = 60;

  private static final int LAYOUT_PNFRAGMENTWALLETCONNECTTAB = 61;

  private static final int LAYOUT_PNFRAGMENTWALLETCONNECTWCWALLET = 62;

  private static final int LAYOUT_PNFRAGMENTWALLETEVMSEND = 63;

  private static final int LAYOUT_PNFRAGMENTWALLETMAIN = 64;

  private static final int LAYOUT_PNFRAGMENTWALLETMAINSKELETON = 65;

  private static final int LAYOUT_PNFRAGMENTWALLETNFTDETAILEVM = 66;

  private static final int LAYOUT_PNFRAGMENTWALLETNFTDETAILSENDEVM = 67;

  private static final int LAYOUT_PNFRAGMENTWALLETNFTDETAILSENDSOL = 68;

  private static final int LAYOUT_PNFRAGMENTWALLETNFTDETAILSOL = 69;

  private static final int LAYOUT_PNFRAGMENTWALLETNFTS = 70;

  private static final int LAYOUT_PNFRAGMENTWALLETRECEIVE = 71;

  private static final int LAYOUT_PNFRAGMENTWALLETSOLSEND = 72;

  private static final int LAYOUT_PNFRAGMENTWALLETTOKENDETAILEVM = 73;

  private static final int LAYOUT_PNFRAGMENTWALLETTOKENDETAILSOL = 74;

  private static final int LAYOUT_PNFRAGMENTWALLETTOKENTRANSFILTER = 75;

  private static final int LAYOUT_PNFRAGMENTWALLETTOKENS = 76;

  /**
   * Numbers 77 to 103 cover the pn_item_ layouts. This group straddles the 100 boundary: 77 to 100
   * are cases in getDataBinder, and 101 to 103 are cases in createBinding.
   */
  private static final int LAYOUT_PNITEMAPPEARENCEFOLLOWSYSTEM = 77;

  private static final int LAYOUT_PNITEMAPPEARENCEUSERSETTING = 78;

  private static final int LAYOUT_PNITEMCHAINCHANGE = 79;

  private static final int LAYOUT_PNITEMCONNECTEDSITE = 80;

  private static final int LAYOUT_PNITEMCURRENCY = 81;

  private static final int LAYOUT_PNITEMLANGUAGE = 82;

  private static final int LAYOUT_PNITEMSECONDORYWALLETADAPTER = 83;

  private static final int LAYOUT_PNITEMTRANSEVMSKELETON = 84;

  private static final int LAYOUT_PNITEMWALLET = 85;

  private static final int LAYOUT_PNITEMWALLETACTIVITYEVM = 86;

  private static final int LAYOUT_PNITEMWALLETACTIVITYSOL = 87;

  private static final int LAYOUT_PNITEMWALLETACTIVITYTITLE = 88;

  private static final int LAYOUT_PNITEMWALLETADDRESS = 89;

  private static final int LAYOUT_PNITEMWALLETADDRESSMYWALLETS = 90;

  private static final int LAYOUT_PNITEMWALLETCHOICESWAPTOKEN = 91;

  private static final int LAYOUT_PNITEMWALLETCHOICETOKEN = 92;

  private static final int LAYOUT_PNITEMWALLETHIDDENTOKEN = 93;

  private static final int LAYOUT_PNITEMWALLETNFT = 94;

  private static final int LAYOUT_PNITEMWALLETPARTICLELOGIN = 95;

  private static final int LAYOUT_PNITEMWALLETPNLOGIN = 96;

  private static final int LAYOUT_PNITEMWALLETSEARCHADDEDTOKEN = 97;

  private static final int LAYOUT_PNITEMWALLETSEARCHTOKEN = 98;

  private static final int LAYOUT_PNITEMWALLETSEARCHTOKENTITLE = 99;

  /**
   * 100 is the highest number getDataBinder's switch handles itself. (100 - 1) / 50 is 1, so if
   * its case were removed the layout would get null instead of being passed on to createBinding.
   */
  private static final int LAYOUT_PNITEMWALLETTITLE = 100;

  /**
   * 101 is the first number outside the getDataBinder switch. (101 - 1) / 50 is 2, so
   * getDataBinder forwards it to createBinding, where its case lives.
   */
  private static final int LAYOUT_PNITEMWALLETTOKEN = 101;

  private static final int LAYOUT_PNITEMWALLETTOKENTRANS = 102;

  private static final int LAYOUT_PNITEMWALLETTOKENTRANSEVM = 103;

  /**
   * 104 to 106 are the pn_view_ layouts, also handled in createBinding. 106 is the highest number
   * and matches the capacity given to INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_PNVIEWCENTERNORECORD = 104;

  private static final int LAYOUT_PNVIEWNORECORD = 105;

  private static final int LAYOUT_PNVIEWNORECORDCENTER = 106;

  /**
   * Keyed by R.layout resource id and valued by the internal numbers above, with 106 entries
   * pairing one to one with the 106 constants. A lookup of an id that was never put returns 0.
   * That is how both getDataBinder overloads tell a layout from another module apart from one of
   * this module's own.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(106);

  static {
    // Each put pairs one R.layout id with its constant. If a layout's put were missing,
    // getDataBinder would read 0 for it and return null without even looking at the tag, however
    // correct its case further down.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_add_custom_token, LAYOUT_PNACTIVITYADDCUSTOMTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_address_book, LAYOUT_PNACTIVITYADDRESSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_appearence, LAYOUT_PNACTIVITYAPPEARENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_browser_search, LAYOUT_PNACTIVITYBROWSERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_connected_site, LAYOUT_PNACTIVITYCONNECTEDSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_currency, LAYOUT_PNACTIVITYCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_deep_browser, LAYOUT_PNACTIVITYDEEPBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_developer, LAYOUT_PNACTIVITYDEVELOPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_experimental, LAYOUT_PNACTIVITYEXPERIMENTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_fragment_container_wallet_main, LAYOUT_PNACTIVITYFRAGMENTCONTAINERWALLETMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_hidden_token, LAYOUT_PNACTIVITYHIDDENTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_language, LAYOUT_PNACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_manage_wallet, LAYOUT_PNACTIVITYMANAGEWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_new_address, LAYOUT_PNACTIVITYNEWADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_private_key_login, LAYOUT_PNACTIVITYPRIVATEKEYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_private_key_login_select_chain, LAYOUT_PNACTIVITYPRIVATEKEYLOGINSELECTCHAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_scan_qr, LAYOUT_PNACTIVITYSCANQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_set_gas, LAYOUT_PNACTIVITYSETGAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_setting, LAYOUT_PNACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_swap, LAYOUT_PNACTIVITYSWAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_wallet_choice_tokens, LAYOUT_PNACTIVITYWALLETCHOICETOKENS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_wallet_main, LAYOUT_PNACTIVITYWALLETMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_wallet_nft_detail, LAYOUT_PNACTIVITYWALLETNFTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_wallet_nft_manage, LAYOUT_PNACTIVITYWALLETNFTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_wallet_search_tokens, LAYOUT_PNACTIVITYWALLETSEARCHTOKENS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_wallet_send, LAYOUT_PNACTIVITYWALLETSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_wallet_token_detail, LAYOUT_PNACTIVITYWALLETTOKENDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_wallet_token_trans_detail, LAYOUT_PNACTIVITYWALLETTOKENTRANSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_activity_wallet_token_trans_detail_evm, LAYOUT_PNACTIVITYWALLETTOKENTRANSDETAILEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_dialog_disconnect, LAYOUT_PNDIALOGDISCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_dialog_fragment_token_opt, LAYOUT_PNDIALOGFRAGMENTTOKENOPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_dialog_new_address, LAYOUT_PNDIALOGNEWADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_dialog_normal, LAYOUT_PNDIALOGNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_aadeploy, LAYOUT_PNFRAGMENTAADEPLOY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_aafee_choice, LAYOUT_PNFRAGMENTAAFEECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_add_wallet, LAYOUT_PNFRAGMENTADDWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_add_wallet_choose, LAYOUT_PNFRAGMENTADDWALLETCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_address_book, LAYOUT_PNFRAGMENTADDRESSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_address_wallet, LAYOUT_PNFRAGMENTADDRESSWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_chain_change, LAYOUT_PNFRAGMENTCHAINCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_change_wallet_name, LAYOUT_PNFRAGMENTCHANGEWALLETNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_change_wallet_name_edit, LAYOUT_PNFRAGMENTCHANGEWALLETNAMEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_connect_approve, LAYOUT_PNFRAGMENTCONNECTAPPROVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_connect_second_adapter, LAYOUT_PNFRAGMENTCONNECTSECONDADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_connect_switch_chain, LAYOUT_PNFRAGMENTCONNECTSWITCHCHAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_deep_browser, LAYOUT_PNFRAGMENTDEEPBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_deep_browser_error, LAYOUT_PNFRAGMENTDEEPBROWSERERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_delete_private_key_confirm, LAYOUT_PNFRAGMENTDELETEPRIVATEKEYCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_export_private_key, LAYOUT_PNFRAGMENTEXPORTPRIVATEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_login_opt, LAYOUT_PNFRAGMENTLOGINOPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_swap, LAYOUT_PNFRAGMENTSWAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_swap_choice_dialog, LAYOUT_PNFRAGMENTSWAPCHOICEDIALOG);
    // A single put covers both resource variants of this layout, because they share one R.layout
    // id. One internal number, 53, therefore serves both, and the variants are told apart only
    // inside case 53.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_swap_confirm_dialog, LAYOUT_PNFRAGMENTSWAPCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_swap_tips_dialog, LAYOUT_PNFRAGMENTSWAPTIPSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_trans_confirm, LAYOUT_PNFRAGMENTTRANSCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_trans_status, LAYOUT_PNFRAGMENTTRANSSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_transaction_submitted_dialog, LAYOUT_PNFRAGMENTTRANSACTIONSUBMITTEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_activity, LAYOUT_PNFRAGMENTWALLETACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_buy, LAYOUT_PNFRAGMENTWALLETBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_connect_qr, LAYOUT_PNFRAGMENTWALLETCONNECTQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_connect_tab, LAYOUT_PNFRAGMENTWALLETCONNECTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_connect_wc_wallet, LAYOUT_PNFRAGMENTWALLETCONNECTWCWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_evm_send, LAYOUT_PNFRAGMENTWALLETEVMSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_main, LAYOUT_PNFRAGMENTWALLETMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_main_skeleton, LAYOUT_PNFRAGMENTWALLETMAINSKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_nft_detail_evm, LAYOUT_PNFRAGMENTWALLETNFTDETAILEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_nft_detail_send_evm, LAYOUT_PNFRAGMENTWALLETNFTDETAILSENDEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_nft_detail_send_sol, LAYOUT_PNFRAGMENTWALLETNFTDETAILSENDSOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_nft_detail_sol, LAYOUT_PNFRAGMENTWALLETNFTDETAILSOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_nfts, LAYOUT_PNFRAGMENTWALLETNFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_receive, LAYOUT_PNFRAGMENTWALLETRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_sol_send, LAYOUT_PNFRAGMENTWALLETSOLSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_token_detail_evm, LAYOUT_PNFRAGMENTWALLETTOKENDETAILEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_token_detail_sol, LAYOUT_PNFRAGMENTWALLETTOKENDETAILSOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_token_trans_filter, LAYOUT_PNFRAGMENTWALLETTOKENTRANSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_fragment_wallet_tokens, LAYOUT_PNFRAGMENTWALLETTOKENS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_appearence_follow_system, LAYOUT_PNITEMAPPEARENCEFOLLOWSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_appearence_user_setting, LAYOUT_PNITEMAPPEARENCEUSERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_chain_change, LAYOUT_PNITEMCHAINCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_connected_site, LAYOUT_PNITEMCONNECTEDSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_currency, LAYOUT_PNITEMCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_language, LAYOUT_PNITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_secondory_wallet_adapter, LAYOUT_PNITEMSECONDORYWALLETADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_trans_evm_skeleton, LAYOUT_PNITEMTRANSEVMSKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet, LAYOUT_PNITEMWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_activity_evm, LAYOUT_PNITEMWALLETACTIVITYEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_activity_sol, LAYOUT_PNITEMWALLETACTIVITYSOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_activity_title, LAYOUT_PNITEMWALLETACTIVITYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_address, LAYOUT_PNITEMWALLETADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_address_my_wallets, LAYOUT_PNITEMWALLETADDRESSMYWALLETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_choice_swap_token, LAYOUT_PNITEMWALLETCHOICESWAPTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_choice_token, LAYOUT_PNITEMWALLETCHOICETOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_hidden_token, LAYOUT_PNITEMWALLETHIDDENTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_nft, LAYOUT_PNITEMWALLETNFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_particle_login, LAYOUT_PNITEMWALLETPARTICLELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_pn_login, LAYOUT_PNITEMWALLETPNLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_search_added_token, LAYOUT_PNITEMWALLETSEARCHADDEDTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_search_token, LAYOUT_PNITEMWALLETSEARCHTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_search_token_title, LAYOUT_PNITEMWALLETSEARCHTOKENTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_title, LAYOUT_PNITEMWALLETTITLE);
    // pn_item_wallet_token maps to 101. This is the first number routed through createBinding
    // rather than through getDataBinder's switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_token, LAYOUT_PNITEMWALLETTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_token_trans, LAYOUT_PNITEMWALLETTOKENTRANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_item_wallet_token_trans_evm, LAYOUT_PNITEMWALLETTOKENTRANSEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_view_center_no_record, LAYOUT_PNVIEWCENTERNORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_view_no_record, LAYOUT_PNVIEWNORECORD);
    // Last entry, number 106. SparseIntArray keeps its keys sorted and finds them by binary
    // search, so the order of these puts has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pn_view_no_record_center, LAYOUT_PNVIEWNORECORDCENTER);
  }

  /**
   * Resolves a binding for a single root view. It returns null when layoutId is not one of this
   * module's layouts, or when the internal number has no case and lies outside the 101 to 150
   * band. It throws when the layout is known but the view has no tag, or a tag that differs from
   * the expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for R.layout.pn_activity_swap the lookup yields 20. For a resource id that belongs
    // to another module it yields 0, and the method falls straight through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be this module's. Views of foreign
      // layouts are never checked for a tag here.
      final Object tag = view.getTag();
      // For a known layout, a null tag throws instead of returning null. A caller therefore sees a
      // known layout without its tag as an error, not as "no binding found".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against a literal by calling equals on the literal, so a tag
      // that is not a String fails the comparison and reaches the throw. Every case block ends in
      // a return or a throw, so no case falls through into the next.
      switch(localizedLayoutId) {
        // Number 1: a matching tag builds AddTokenBindingImpl from the component and the view. Any
        // other tag, for example "layout-land/pn_activity_add_custom_token_0", throws
        // IllegalArgumentException, with the received tag passed into the message.
        case  LAYOUT_PNACTIVITYADDCUSTOMTOKEN: {
          if ("layout/pn_activity_add_custom_token_0".equals(tag)) {
            return new AddTokenBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_add_custom_token is invalid. Received: ", tag));
        }
        // The binding class does not echo the layout name: pn_activity_address_book builds
        // TabPagerBinding. Renaming the class means changing only this constructor call; the tag
        // literal still follows the layout name.
        case  LAYOUT_PNACTIVITYADDRESSBOOK: {
          if ("layout/pn_activity_address_book_0".equals(tag)) {
            return new TabPagerBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_address_book is invalid. Received: ", tag));
        }
        // Number 3 builds RecyclerToolbarBinding2. The layout name is spelled "appearence" in the
        // constant, the tag literal and the message alike, and the tag must match that spelling
        // exactly.
        case  LAYOUT_PNACTIVITYAPPEARENCE: {
          if ("layout/pn_activity_appearence_0".equals(tag)) {
            return new RecyclerToolbarBinding2(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_appearence is invalid. Received: ", tag));
        }
        case  LAYOUT_PNACTIVITYBROWSERSEARCH: {
          if ("layout/pn_activity_browser_search_0".equals(tag)) {
            return new SearchHistoryBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_browser_search is invalid. Received: ", tag));
        }
        // Number 5 builds ConnectedSiteBindingImpl. The separate pn_item_connected_site layout,
        // number 80, builds ConnectedSiteItemBinding, so the two never share a binding class.
        case  LAYOUT_PNACTIVITYCONNECTEDSITE: {
          if ("layout/pn_activity_connected_site_0".equals(tag)) {
            return new ConnectedSiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_connected_site is invalid. Received: ", tag));
        }
        case  LAYOUT_PNACTIVITYCURRENCY: {
          if ("layout/pn_activity_currency_0".equals(tag)) {
            return new ToolbarRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_currency is invalid. Received: ", tag));
        }
        case  LAYOUT_PNACTIVITYDEEPBROWSER: {
          if ("layout/pn_activity_deep_browser_0".equals(tag)) {
            return new RelativeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_deep_browser is invalid. Received: ", tag));
        }
        // Number 8 builds EmptyLayoutBindingImpl. The comparison is exact and case-sensitive, so
        // the tag must carry the full layout name and the _0 suffix exactly as written here.
        case  LAYOUT_PNACTIVITYDEVELOPER: {
          if ("layout/pn_activity_developer_0".equals(tag)) {
            return new EmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_developer is invalid. Received: ", tag));
        }
        case  LAYOUT_PNACTIVITYEXPERIMENTAL: {
          if ("layout/pn_activity_experimental_0".equals(tag)) {
            return new ExperimentalSettingsBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_experimental is invalid. Received: ", tag));
        }
        // Number 10, pn_activity_fragment_container_wallet_main, builds
        // WalletMainContainerBinding. It is a different layout from number 22,
        // pn_activity_wallet_main, which builds FragmentContainerBinding2 further down.
        case  LAYOUT_PNACTIVITYFRAGMENTCONTAINERWALLETMAIN: {
          if ("layout/pn_activity_fragment_container_wallet_main_0".equals(tag)) {
            return new WalletMainContainerBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_fragment_container_wallet_main is invalid. Received: ", tag));
        }
        // Number 11 builds RecordCenterBinding. Number 38, pn_fragment_address_book, builds
        // NoRecordCenterBinding, a separate class with a similar name.
        case  LAYOUT_PNACTIVITYHIDDENTOKEN: {
          if ("layout/pn_activity_hidden_token_0".equals(tag)) {
            return new RecordCenterBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_hidden_token is invalid. Received: ", tag));
        }
        case  LAYOUT_PNACTIVITYLANGUAGE: {
          if ("layout/pn_activity_language_0".equals(tag)) {
            return new TitleRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_language is invalid. Received: ", tag));
        }
        case  LAYOUT_PNACTIVITYMANAGEWALLET: {
          if ("layout/pn_activity_manage_wallet_0".equals(tag)) {
            return new ActivityManageWalletBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_manage_wallet is invalid. Received: ", tag));
        }
        case  LAYOUT_PNACTIVITYNEWADDRESS: {
          if ("layout/pn_activity_new_address_0".equals(tag)) {
            return new NewAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_new_address is invalid. Received: ", tag));
        }
        // Number 15 builds PrivateKeyLoginBinding, and number 16, the select-chain screen of the
        // same flow, builds ChainSelectBinding. Each checks only its own tag literal.
        case  LAYOUT_PNACTIVITYPRIVATEKEYLOGIN: {
          if ("layout/pn_activity_private_key_login_0".equals(tag)) {
            return new PrivateKeyLoginBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_private_key_login is invalid. Received: ", tag));
        }
        case  LAYOUT_PNACTIVITYPRIVATEKEYLOGINSELECTCHAIN: {
          if ("layout/pn_activity_private_key_login_select_chain_0".equals(tag)) {
            return new ChainSelectBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_private_key_login_select_chain is invalid. Received: ", tag));
        }
        case  LAYOUT_PNACTIVITYSCANQR: {
          if ("layout/pn_activity_scan_qr_0".equals(tag)) {
            return new ScanQrBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_scan_qr is invalid. Received: ", tag));
        }
        // Number 18 builds GasFeeSelectBinding. A tag left over from another layout, such as
        // "layout/pn_activity_setting_0", fails here and throws rather than being rerouted to case
        // 19.
        case  LAYOUT_PNACTIVITYSETGAS: {
          if ("layout/pn_activity_set_gas_0".equals(tag)) {
            return new GasFeeSelectBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_set_gas is invalid. Received: ", tag));
        }
        case  LAYOUT_PNACTIVITYSETTING: {
          if ("layout/pn_activity_setting_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_setting is invalid. Received: ", tag));
        }
        // Number 20 builds SwapBinding. The separate pn_fragment_swap layout, number 51, builds
        // SwapBinding2.
        case  LAYOUT_PNACTIVITYSWAP: {
          if ("layout/pn_activity_swap_0".equals(tag)) {
            return new SwapBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_swap is invalid. Received: ", tag));
        }
        case  LAYOUT_PNACTIVITYWALLETCHOICETOKENS: {
          if ("layout/pn_activity_wallet_choice_tokens_0".equals(tag)) {
            return new WalletSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_wallet_choice_tokens is invalid. Received: ", tag));
        }
        // Number 22 builds FragmentContainerBinding2, although its layout name matches
        // pn_fragment_wallet_main, number 64, more closely than number 10 does. The binding is
        // chosen by number, not by name.
        case  LAYOUT_PNACTIVITYWALLETMAIN: {
          if ("layout/pn_activity_wallet_main_0".equals(tag)) {
            return new FragmentContainerBinding2(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_wallet_main is invalid. Received: ", tag));
        }
        case  LAYOUT_PNACTIVITYWALLETNFTDETAIL: {
          if ("layout/pn_activity_wallet_nft_detail_0".equals(tag)) {
            return new NftDetailActivityBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_wallet_nft_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_PNACTIVITYWALLETNFTMANAGE: {
          if ("layout/pn_activity_wallet_nft_manage_0".equals(tag)) {
            return new NftListBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_wallet_nft_manage is invalid. Received: ", tag));
        }
        case  LAYOUT_PNACTIVITYWALLETSEARCHTOKENS: {
          if ("layout/pn_activity_wallet_search_tokens_0".equals(tag)) {
            return new SearchTokenBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_wallet_search_tokens is invalid. Received: ", tag));
        }
        // Number 26 builds ActivityWalletSendBinding. The send screens for individual chains are
        // separate fragment layouts, numbers 63 and 72, with their own cases.
        case  LAYOUT_PNACTIVITYWALLETSEND: {
          if ("layout/pn_activity_wallet_send_0".equals(tag)) {
            return new ActivityWalletSendBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_wallet_send is invalid. Received: ", tag));
        }
        case  LAYOUT_PNACTIVITYWALLETTOKENDETAIL: {
          if ("layout/pn_activity_wallet_token_detail_0".equals(tag)) {
            return new WalletTokenDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_wallet_token_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_PNACTIVITYWALLETTOKENTRANSDETAIL: {
          if ("layout/pn_activity_wallet_token_trans_detail_0".equals(tag)) {
            return new ActivityWalletTokenTransDetailBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_wallet_token_trans_detail is invalid. Received: ", tag));
        }
        // Number 29 is the last activity layout. It builds TransInfoDetailBinding, while number
        // 28, the same layout name without the _evm suffix, builds
        // ActivityWalletTokenTransDetailBinding.
        case  LAYOUT_PNACTIVITYWALLETTOKENTRANSDETAILEVM: {
          if ("layout/pn_activity_wallet_token_trans_detail_evm_0".equals(tag)) {
            return new TransInfoDetailBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_activity_wallet_token_trans_detail_evm is invalid. Received: ", tag));
        }
        // Number 30 is the first dialog layout and builds DisconnectDialogBinding. The dialog
        // cases follow the same pattern of one tag, one class and a throw on mismatch.
        case  LAYOUT_PNDIALOGDISCONNECT: {
          if ("layout/pn_dialog_disconnect_0".equals(tag)) {
            return new DisconnectDialogBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_dialog_disconnect is invalid. Received: ", tag));
        }
        case  LAYOUT_PNDIALOGFRAGMENTTOKENOPT: {
          if ("layout/pn_dialog_fragment_token_opt_0".equals(tag)) {
            return new TokenInfoLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_dialog_fragment_token_opt is invalid. Received: ", tag));
        }
        case  LAYOUT_PNDIALOGNEWADDRESS: {
          if ("layout/pn_dialog_new_address_0".equals(tag)) {
            return new NameInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_dialog_new_address is invalid. Received: ", tag));
        }
        // Number 33 builds AgreementDialogBinding, though the layout is named pn_dialog_normal.
        // The class is picked only by the internal number and the tag.
        case  LAYOUT_PNDIALOGNORMAL: {
          if ("layout/pn_dialog_normal_0".equals(tag)) {
            return new AgreementDialogBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_dialog_normal is invalid. Received: ", tag));
        }
        // Number 34, the first fragment layout, builds DeployDialogBindingImpl. The layout name is
        // written "aadeploy" as one word in the constant, the tag and the message.
        case  LAYOUT_PNFRAGMENTAADEPLOY: {
          if ("layout/pn_fragment_aadeploy_0".equals(tag)) {
            return new DeployDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_aadeploy is invalid. Received: ", tag));
        }
        // Number 35 builds SendSheetBinding for pn_fragment_aafee_choice. As everywhere in this
        // switch, a tag under any other folder name throws.
        case  LAYOUT_PNFRAGMENTAAFEECHOICE: {
          if ("layout/pn_fragment_aafee_choice_0".equals(tag)) {
            return new SendSheetBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_aafee_choice is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTADDWALLET: {
          if ("layout/pn_fragment_add_wallet_0".equals(tag)) {
            return new WalletBrandsBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_add_wallet is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTADDWALLETCHOOSE: {
          if ("layout/pn_fragment_add_wallet_choose_0".equals(tag)) {
            return new WalletListBinding2(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_add_wallet_choose is invalid. Received: ", tag));
        }
        // Number 38 builds NoRecordCenterBinding. The tag literal
        // "layout/pn_fragment_address_book_0" differs from case 2's
        // "layout/pn_activity_address_book_0" only in the middle segment.
        case  LAYOUT_PNFRAGMENTADDRESSBOOK: {
          if ("layout/pn_fragment_address_book_0".equals(tag)) {
            return new NoRecordCenterBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_address_book is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTADDRESSWALLET: {
          if ("layout/pn_fragment_address_wallet_0".equals(tag)) {
            return new FragmentAddressWalletBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_address_wallet is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTCHAINCHANGE: {
          if ("layout/pn_fragment_chain_change_0".equals(tag)) {
            return new ChainChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_chain_change is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTCHANGEWALLETNAME: {
          if ("layout/pn_fragment_change_wallet_name_0".equals(tag)) {
            return new WalletInfoBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_change_wallet_name is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTCHANGEWALLETNAMEEDIT: {
          if ("layout/pn_fragment_change_wallet_name_edit_0".equals(tag)) {
            return new WalletNameDialogBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_change_wallet_name_edit is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTCONNECTAPPROVE: {
          if ("layout/pn_fragment_connect_approve_0".equals(tag)) {
            return new ConnectWalletDialogBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_connect_approve is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTCONNECTSECONDADAPTER: {
          if ("layout/pn_fragment_connect_second_adapter_0".equals(tag)) {
            return new RecyclerSecondaryBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_connect_second_adapter is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTCONNECTSWITCHCHAIN: {
          if ("layout/pn_fragment_connect_switch_chain_0".equals(tag)) {
            return new ConnectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_connect_switch_chain is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTDEEPBROWSER: {
          if ("layout/pn_fragment_deep_browser_0".equals(tag)) {
            return new BrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_deep_browser is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTDEEPBROWSERERROR: {
          if ("layout/pn_fragment_deep_browser_error_0".equals(tag)) {
            return new EmptyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_deep_browser_error is invalid. Received: ", tag));
        }
        // Number 48 builds ConfirmDialogBinding, and number 49 builds WalletAddressDetailBinding.
        // Both follow the same one-tag rule as the other cases.
        case  LAYOUT_PNFRAGMENTDELETEPRIVATEKEYCONFIRM: {
          if ("layout/pn_fragment_delete_private_key_confirm_0".equals(tag)) {
            return new ConfirmDialogBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_delete_private_key_confirm is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTEXPORTPRIVATEKEY: {
          if ("layout/pn_fragment_export_private_key_0".equals(tag)) {
            return new WalletAddressDetailBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_export_private_key is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTLOGINOPT: {
          if ("layout/pn_fragment_login_opt_0".equals(tag)) {
            return new LoginOptionsBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_login_opt is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTSWAP: {
          if ("layout/pn_fragment_swap_0".equals(tag)) {
            return new SwapBinding2(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_swap is invalid. Received: ", tag));
        }
        // Number 52 builds FragmentSwapChoiceDialogBinding. Unlike number 53 below it, this layout
        // has a single tag and a single class.
        case  LAYOUT_PNFRAGMENTSWAPCHOICEDIALOG: {
          if ("layout/pn_fragment_swap_choice_dialog_0".equals(tag)) {
            return new FragmentSwapChoiceDialogBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_swap_choice_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTSWAPCONFIRMDIALOG: {
          // This layout has two resource variants and the tag picks the binding class. The plain
          // "layout/" tag builds SwapConfirmDialogBindingImpl and the "layout-land/" tag builds
          // SwapConfirmDialogBindingLandImpl. Both tags map to the same resource id in InnerLayoutIdLookup.
          // A further qualified variant would need its own branch here and its own tag entry
          // there; without the branch it would throw below.
          if ("layout/pn_fragment_swap_confirm_dialog_0".equals(tag)) {
            return new SwapConfirmDialogBindingImpl(component, view);
          }
          if ("layout-land/pn_fragment_swap_confirm_dialog_0".equals(tag)) {
            return new SwapConfirmDialogBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_swap_confirm_dialog is invalid. Received: ", tag));
        }
        // Number 54 builds DialogCloseBinding and, like the others here, accepts only the
        // "layout/" folder tag.
        case  LAYOUT_PNFRAGMENTSWAPTIPSDIALOG: {
          if ("layout/pn_fragment_swap_tips_dialog_0".equals(tag)) {
            return new DialogCloseBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_swap_tips_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTTRANSCONFIRM: {
          if ("layout/pn_fragment_trans_confirm_0".equals(tag)) {
            return new TransferBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_trans_confirm is invalid. Received: ", tag));
        }
        // Number 56, pn_fragment_trans_status, builds TransferConfirmBinding. Number 55,
        // pn_fragment_trans_confirm, builds TransferBinding, so the confirm-named class goes with
        // the status layout.
        case  LAYOUT_PNFRAGMENTTRANSSTATUS: {
          if ("layout/pn_fragment_trans_status_0".equals(tag)) {
            return new TransferConfirmBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_trans_status is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTTRANSACTIONSUBMITTEDDIALOG: {
          if ("layout/pn_fragment_transaction_submitted_dialog_0".equals(tag)) {
            return new TransContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_transaction_submitted_dialog is invalid. Received: ", tag));
        }
        // Number 58 builds RecordListBinding3. Numbers 70 and 75 build RecordListBindingImpl and
        // RecordListBinding4, three distinct classes with a shared stem.
        case  LAYOUT_PNFRAGMENTWALLETACTIVITY: {
          if ("layout/pn_fragment_wallet_activity_0".equals(tag)) {
            return new RecordListBinding3(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_activity is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTWALLETBUY: {
          if ("layout/pn_fragment_wallet_buy_0".equals(tag)) {
            return new DepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_buy is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTWALLETCONNECTQR: {
          if ("layout/pn_fragment_wallet_connect_qr_0".equals(tag)) {
            return new QrDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_connect_qr is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTWALLETCONNECTTAB: {
          if ("layout/pn_fragment_wallet_connect_tab_0".equals(tag)) {
            return new QrCodeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_connect_tab is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTWALLETCONNECTWCWALLET: {
          if ("layout/pn_fragment_wallet_connect_wc_wallet_0".equals(tag)) {
            return new QrCodeDialogBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_connect_wc_wallet is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTWALLETEVMSEND: {
          if ("layout/pn_fragment_wallet_evm_send_0".equals(tag)) {
            return new SendCoinBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_evm_send is invalid. Received: ", tag));
        }
        // Number 64 builds FragmentWalletMainBinding, and number 65, its skeleton layout, builds
        // BalanceSkeletonBindingImpl. Their tags differ only by the "_skeleton" part.
        case  LAYOUT_PNFRAGMENTWALLETMAIN: {
          if ("layout/pn_fragment_wallet_main_0".equals(tag)) {
            return new FragmentWalletMainBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_main is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTWALLETMAINSKELETON: {
          if ("layout/pn_fragment_wallet_main_skeleton_0".equals(tag)) {
            return new BalanceSkeletonBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_main_skeleton is invalid. Received: ", tag));
        }
        // Numbers 66 to 69 cover NFT detail and send layouts with _evm and _sol suffixes. Each has
        // its own binding class: NftDetailBinding, NftDetailBinding2, SendNftBinding and
        // NftDetailSolBindingImpl.
        case  LAYOUT_PNFRAGMENTWALLETNFTDETAILEVM: {
          if ("layout/pn_fragment_wallet_nft_detail_evm_0".equals(tag)) {
            return new NftDetailBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_nft_detail_evm is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTWALLETNFTDETAILSENDEVM: {
          if ("layout/pn_fragment_wallet_nft_detail_send_evm_0".equals(tag)) {
            return new NftDetailBinding2(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_nft_detail_send_evm is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTWALLETNFTDETAILSENDSOL: {
          if ("layout/pn_fragment_wallet_nft_detail_send_sol_0".equals(tag)) {
            return new SendNftBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_nft_detail_send_sol is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTWALLETNFTDETAILSOL: {
          if ("layout/pn_fragment_wallet_nft_detail_sol_0".equals(tag)) {
            return new NftDetailSolBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_nft_detail_sol is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTWALLETNFTS: {
          if ("layout/pn_fragment_wallet_nfts_0".equals(tag)) {
            return new RecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_nfts is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTWALLETRECEIVE: {
          if ("layout/pn_fragment_wallet_receive_0".equals(tag)) {
            return new WalletReceiveBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_receive is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTWALLETSOLSEND: {
          if ("layout/pn_fragment_wallet_sol_send_0".equals(tag)) {
            return new SendTokenBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_sol_send is invalid. Received: ", tag));
        }
        // Number 73 builds TokenDetailBindingImpl2, and number 74 builds TokenDetailBinding4.
        // Activity number 27 builds WalletTokenDetailBindingImpl.
        case  LAYOUT_PNFRAGMENTWALLETTOKENDETAILEVM: {
          if ("layout/pn_fragment_wallet_token_detail_evm_0".equals(tag)) {
            return new TokenDetailBindingImpl2(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_token_detail_evm is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTWALLETTOKENDETAILSOL: {
          if ("layout/pn_fragment_wallet_token_detail_sol_0".equals(tag)) {
            return new TokenDetailBinding4(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_token_detail_sol is invalid. Received: ", tag));
        }
        case  LAYOUT_PNFRAGMENTWALLETTOKENTRANSFILTER: {
          if ("layout/pn_fragment_wallet_token_trans_filter_0".equals(tag)) {
            return new RecordListBinding4(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_token_trans_filter is invalid. Received: ", tag));
        }
        // Number 76 is the last fragment layout and builds RefreshListBinding3.
        case  LAYOUT_PNFRAGMENTWALLETTOKENS: {
          if ("layout/pn_fragment_wallet_tokens_0".equals(tag)) {
            return new RefreshListBinding3(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_fragment_wallet_tokens is invalid. Received: ", tag));
        }
        // Number 77 is the first item layout and builds ItemAppearenceFollowSystemBinding. Number
        // 78, its sibling, builds SelectableItemBindingImpl.
        case  LAYOUT_PNITEMAPPEARENCEFOLLOWSYSTEM: {
          if ("layout/pn_item_appearence_follow_system_0".equals(tag)) {
            return new ItemAppearenceFollowSystemBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_appearence_follow_system is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMAPPEARENCEUSERSETTING: {
          if ("layout/pn_item_appearence_user_setting_0".equals(tag)) {
            return new SelectableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_appearence_user_setting is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMCHAINCHANGE: {
          if ("layout/pn_item_chain_change_0".equals(tag)) {
            return new ChainItemBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_chain_change is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMCONNECTEDSITE: {
          if ("layout/pn_item_connected_site_0".equals(tag)) {
            return new ConnectedSiteItemBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_connected_site is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMCURRENCY: {
          if ("layout/pn_item_currency_0".equals(tag)) {
            return new CurrencyItemBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_currency is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMLANGUAGE: {
          if ("layout/pn_item_language_0".equals(tag)) {
            return new LanguageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_language is invalid. Received: ", tag));
        }
        // Number 83 builds IconNameItemBindingImpl. The layout name's spelling "secondory" must
        // appear as written here for the tag to match.
        case  LAYOUT_PNITEMSECONDORYWALLETADAPTER: {
          if ("layout/pn_item_secondory_wallet_adapter_0".equals(tag)) {
            return new IconNameItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_secondory_wallet_adapter is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMTRANSEVMSKELETON: {
          if ("layout/pn_item_trans_evm_skeleton_0".equals(tag)) {
            return new TransEvmSkeletonItemBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_trans_evm_skeleton is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMWALLET: {
          if ("layout/pn_item_wallet_0".equals(tag)) {
            return new ItemWalletBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet is invalid. Received: ", tag));
        }
        // Number 86 builds EvmTransactionItemBindingImpl, and number 87, the _sol item, builds
        // TransactionItemBinding.
        case  LAYOUT_PNITEMWALLETACTIVITYEVM: {
          if ("layout/pn_item_wallet_activity_evm_0".equals(tag)) {
            return new EvmTransactionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_activity_evm is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMWALLETACTIVITYSOL: {
          if ("layout/pn_item_wallet_activity_sol_0".equals(tag)) {
            return new TransactionItemBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_activity_sol is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMWALLETACTIVITYTITLE: {
          if ("layout/pn_item_wallet_activity_title_0".equals(tag)) {
            return new WalletTitleBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_activity_title is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMWALLETADDRESS: {
          if ("layout/pn_item_wallet_address_0".equals(tag)) {
            return new AddressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_address is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMWALLETADDRESSMYWALLETS: {
          if ("layout/pn_item_wallet_address_my_wallets_0".equals(tag)) {
            return new WalletItemBinding3(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_address_my_wallets is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMWALLETCHOICESWAPTOKEN: {
          if ("layout/pn_item_wallet_choice_swap_token_0".equals(tag)) {
            return new ItemWalletChoiceSwapTokenBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_choice_swap_token is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMWALLETCHOICETOKEN: {
          if ("layout/pn_item_wallet_choice_token_0".equals(tag)) {
            return new TokenItemViewBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_choice_token is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMWALLETHIDDENTOKEN: {
          if ("layout/pn_item_wallet_hidden_token_0".equals(tag)) {
            return new HiddenTokenItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_hidden_token is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMWALLETNFT: {
          if ("layout/pn_item_wallet_nft_0".equals(tag)) {
            return new NftItemBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_nft is invalid. Received: ", tag));
        }
        // Number 95 builds ParticleLoginItemBindingImpl, and number 96, pn_item_wallet_pn_login,
        // builds ShapeViewBindingImpl.
        case  LAYOUT_PNITEMWALLETPARTICLELOGIN: {
          if ("layout/pn_item_wallet_particle_login_0".equals(tag)) {
            return new ParticleLoginItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_particle_login is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMWALLETPNLOGIN: {
          if ("layout/pn_item_wallet_pn_login_0".equals(tag)) {
            return new ShapeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_pn_login is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMWALLETSEARCHADDEDTOKEN: {
          if ("layout/pn_item_wallet_search_added_token_0".equals(tag)) {
            return new SearchAddedTokenItemBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_search_added_token is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMWALLETSEARCHTOKEN: {
          if ("layout/pn_item_wallet_search_token_0".equals(tag)) {
            return new SearchTokenItemBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_search_token is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMWALLETSEARCHTOKENTITLE: {
          if ("layout/pn_item_wallet_search_token_title_0".equals(tag)) {
            return new SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_search_token_title is invalid. Received: ", tag));
        }
        // Number 100 is the last case here. Numbers 101 to 106 have no case in this switch, so
        // they pass through it to the band check below.
        case  LAYOUT_PNITEMWALLETTITLE: {
          if ("layout/pn_item_wallet_title_0".equals(tag)) {
            return new WalletTitleItemBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_title is invalid. Received: ", tag));
        }
      }
      // Layouts 101 to 150 are bound in createBinding
      if((localizedLayoutId - 1) / 50 == 2) {
        // Worked numbers for the check: 106 gives (106 - 1) / 50 = 2 and is delegated. 100 gives
        // 99 / 50 = 1 and is not delegated, but its case above has already returned or thrown. A
        // number from 151 upward would give 3 or more and end at return null. The tag already read
        // is passed along, so createBinding does not fetch it again.
        return createBinding(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layouts absent from INTERNAL_LAYOUT_ID_LOOKUP, and for internal numbers that
    // have no case and lie outside the 101 to 150 band.
    return null;
  }

  /**
   * Overload for layouts inflated as several root views. It returns null for a null or empty array
   * and throws when a known layout's first view has no tag. In every other case it returns null,
   * because it has no cases, so no layout of this module is bound through it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the lookup, so views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same resource-id-to-number lookup as in the single-view overload. 0 again means
    // the layout is not this module's, and the tag is then left unread.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to an R.layout id. "layout/pn_item_wallet_0" returns
   * R.layout.pn_item_wallet, while an unlisted string such as "layout/pn_item_wallet_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value given for any tag that is not a key in
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integer values, so an absent key yields null. The next line turns that
    // null into 0 instead of letting auto-unboxing throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Ids 0 to 23 return a name;
   * for example, 22 gives "viewModel". Any other id returns null, because SparseArray.get returns
   * null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the five mappers of the other modules whose layouts and variable ids this one does not
   * cover, building fresh instances on every call. Lookups that this mapper answers with null or 0
   * can then be tried against them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five adds below. A further dependency needs only another add,
    // since the list grows on its own.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new auth.core.adapter.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    // The classes in com.zendetor.api and com.zendetor.base share this class's simple name but are
    // different classes. Full qualification is what keeps them apart from this one.
    result.add(new com.zendetor.api.DataBinderMapperImpl());
    result.add(new com.zendetor.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Second half of the layout switch, for internal numbers 101 to 106. A matching tag builds the
   * binding, a mismatched tag throws IllegalArgumentException, and a number without a case returns
   * null. It does no null check of its own; a null tag fails every equals here and throws
   * IllegalArgumentException, not RuntimeException.
   */
  public final ViewDataBinding createBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
        // Number 101: pn_item_wallet_token builds TokenInfoItemBinding. The tag check is the same
        // exact literal comparison used in getDataBinder.
        case  LAYOUT_PNITEMWALLETTOKEN: {
          if ("layout/pn_item_wallet_token_0".equals(tag)) {
            return new TokenInfoItemBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_token is invalid. Received: ", tag));
        }
        // Number 102 builds TransInfoBindingImpl. Number 103, the same layout name with an _evm
        // suffix, builds TransInfoItemBinding, so the two item layouts never share a class.
        case  LAYOUT_PNITEMWALLETTOKENTRANS: {
          if ("layout/pn_item_wallet_token_trans_0".equals(tag)) {
            return new TransInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_token_trans is invalid. Received: ", tag));
        }
        case  LAYOUT_PNITEMWALLETTOKENTRANSEVM: {
          if ("layout/pn_item_wallet_token_trans_evm_0".equals(tag)) {
            return new TransInfoItemBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_item_wallet_token_trans_evm is invalid. Received: ", tag));
        }
        // pn_view_center_no_record (104) and pn_view_no_record_center (106) are separate layouts
        // with separate binding classes, NoRecordBindingImpl and EmptyRecordBinding2. Only their
        // tag literals keep them apart.
        case  LAYOUT_PNVIEWCENTERNORECORD: {
          if ("layout/pn_view_center_no_record_0".equals(tag)) {
            return new NoRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_view_center_no_record is invalid. Received: ", tag));
        }
        // Number 105 builds EmptyRecordBinding. Its tag "layout/pn_view_no_record_0" is a prefix
        // of case 106's tag but does not equal it, so neither tag can match the other's case.
        case  LAYOUT_PNVIEWNORECORD: {
          if ("layout/pn_view_no_record_0".equals(tag)) {
            return new EmptyRecordBinding(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_view_no_record is invalid. Received: ", tag));
        }
        case  LAYOUT_PNVIEWNORECORDCENTER: {
          if ("layout/pn_view_no_record_center_0".equals(tag)) {
            return new EmptyRecordBinding2(component, view);
          }
          throw new IllegalArgumentException(ErrorMessages.concat("The tag for pn_view_no_record_center is invalid. Received: ", tag));
        }
    }
    // Reached for any number without a case here. This includes 1 to 100 if the method is called
    // directly, because those cases live in getDataBinder.
    return null;
  }

  /**
   * Table of binding variable ids to names, read by convertBrIdToString. Ids run from 0 to 23
   * without gaps, and the capacity of 24 matches that count.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
      // Id 0 is "_all", the name androidx data binding reserves for a change to every property.
      // Variable names proper start at id 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "addressInfo");
      sKeys.put(2, "bf");
      sKeys.put(3, "blockChain");
      sKeys.put(4, "gasViewModel");
      // imageURI (5) and imageUrl (6) differ only in letter case. Lookup is by id, so both names
      // coexist without conflict.
      sKeys.put(5, "imageURI");
      sKeys.put(6, "imageUrl");
      sKeys.put(7, "isChoiceMode");
      sKeys.put(8, "itemNFT");
      sKeys.put(9, "logoURI");
      sKeys.put(10, "nftInfo");
      sKeys.put(11, "noRecordsTips");
      sKeys.put(12, "noRecordsTitle");
      sKeys.put(13, "pn");
      sKeys.put(14, "position");
      sKeys.put(15, "title");
      sKeys.put(16, "token");
      sKeys.put(17, "tokenJoin");
      sKeys.put(18, "tokenName");
      sKeys.put(19, "tokenTrans");
      sKeys.put(20, "totalCount");
      sKeys.put(21, "transInfo");
      sKeys.put(22, "viewModel");
      sKeys.put(23, "walletNFT");
    }
  }

  /**
   * Tag-to-resource-id table read by getLayoutId. It has 107 entries, one per layout plus a second
   * tag for the layout-land variant of pn_fragment_swap_confirm_dialog. That makes it one entry
   * larger than INTERNAL_LAYOUT_ID_LOOKUP.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 107 is an initial capacity hint equal to the entry count. HashMap resizes as needed, and the
     * value has no effect on which keys are found.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(107);

    static {
      // Each key is the same literal that getDataBinder or createBinding compares the view tag
      // against, so a tag accepted there maps back to its layout here. Changing a key in one place
      // but not the other breaks that round trip.
      sKeys.put("layout/pn_activity_add_custom_token_0", R.layout.pn_activity_add_custom_token);
      sKeys.put("layout/pn_activity_address_book_0", R.layout.pn_activity_address_book);
      sKeys.put("layout/pn_activity_appearence_0", R.layout.pn_activity_appearence);
      sKeys.put("layout/pn_activity_browser_search_0", R.layout.pn_activity_browser_search);
      sKeys.put("layout/pn_activity_connected_site_0", R.layout.pn_activity_connected_site);
      sKeys.put("layout/pn_activity_currency_0", R.layout.pn_activity_currency);
      sKeys.put("layout/pn_activity_deep_browser_0", R.layout.pn_activity_deep_browser);
      sKeys.put("layout/pn_activity_developer_0", R.layout.pn_activity_developer);
      sKeys.put("layout/pn_activity_experimental_0", R.layout.pn_activity_experimental);
      sKeys.put("layout/pn_activity_fragment_container_wallet_main_0", R.layout.pn_activity_fragment_container_wallet_main);
      sKeys.put("layout/pn_activity_hidden_token_0", R.layout.pn_activity_hidden_token);
      sKeys.put("layout/pn_activity_language_0", R.layout.pn_activity_language);
      sKeys.put("layout/pn_activity_manage_wallet_0", R.layout.pn_activity_manage_wallet);
      sKeys.put("layout/pn_activity_new_address_0", R.layout.pn_activity_new_address);
      sKeys.put("layout/pn_activity_private_key_login_0", R.layout.pn_activity_private_key_login);
      sKeys.put("layout/pn_activity_private_key_login_select_chain_0", R.layout.pn_activity_private_key_login_select_chain);
      sKeys.put("layout/pn_activity_scan_qr_0", R.layout.pn_activity_scan_qr);
      sKeys.put("layout/pn_activity_set_gas_0", R.layout.pn_activity_set_gas);
      sKeys.put("layout/pn_activity_setting_0", R.layout.pn_activity_setting);
      sKeys.put("layout/pn_activity_swap_0", R.layout.pn_activity_swap);
      sKeys.put("layout/pn_activity_wallet_choice_tokens_0", R.layout.pn_activity_wallet_choice_tokens);
      sKeys.put("layout/pn_activity_wallet_main_0", R.layout.pn_activity_wallet_main);
      sKeys.put("layout/pn_activity_wallet_nft_detail_0", R.layout.pn_activity_wallet_nft_detail);
      sKeys.put("layout/pn_activity_wallet_nft_manage_0", R.layout.pn_activity_wallet_nft_manage);
      sKeys.put("layout/pn_activity_wallet_search_tokens_0", R.layout.pn_activity_wallet_search_tokens);
      sKeys.put("layout/pn_activity_wallet_send_0", R.layout.pn_activity_wallet_send);
      sKeys.put("layout/pn_activity_wallet_token_detail_0", R.layout.pn_activity_wallet_token_detail);
      sKeys.put("layout/pn_activity_wallet_token_trans_detail_0", R.layout.pn_activity_wallet_token_trans_detail);
      sKeys.put("layout/pn_activity_wallet_token_trans_detail_evm_0", R.layout.pn_activity_wallet_token_trans_detail_evm);
      sKeys.put("layout/pn_dialog_disconnect_0", R.layout.pn_dialog_disconnect);
      sKeys.put("layout/pn_dialog_fragment_token_opt_0", R.layout.pn_dialog_fragment_token_opt);
      sKeys.put("layout/pn_dialog_new_address_0", R.layout.pn_dialog_new_address);
      sKeys.put("layout/pn_dialog_normal_0", R.layout.pn_dialog_normal);
      sKeys.put("layout/pn_fragment_aadeploy_0", R.layout.pn_fragment_aadeploy);
      sKeys.put("layout/pn_fragment_aafee_choice_0", R.layout.pn_fragment_aafee_choice);
      sKeys.put("layout/pn_fragment_add_wallet_0", R.layout.pn_fragment_add_wallet);
      sKeys.put("layout/pn_fragment_add_wallet_choose_0", R.layout.pn_fragment_add_wallet_choose);
      sKeys.put("layout/pn_fragment_address_book_0", R.layout.pn_fragment_address_book);
      sKeys.put("layout/pn_fragment_address_wallet_0", R.layout.pn_fragment_address_wallet);
      sKeys.put("layout/pn_fragment_chain_change_0", R.layout.pn_fragment_chain_change);
      sKeys.put("layout/pn_fragment_change_wallet_name_0", R.layout.pn_fragment_change_wallet_name);
      sKeys.put("layout/pn_fragment_change_wallet_name_edit_0", R.layout.pn_fragment_change_wallet_name_edit);
      sKeys.put("layout/pn_fragment_connect_approve_0", R.layout.pn_fragment_connect_approve);
      sKeys.put("layout/pn_fragment_connect_second_adapter_0", R.layout.pn_fragment_connect_second_adapter);
      sKeys.put("layout/pn_fragment_connect_switch_chain_0", R.layout.pn_fragment_connect_switch_chain);
      sKeys.put("layout/pn_fragment_deep_browser_0", R.layout.pn_fragment_deep_browser);
      sKeys.put("layout/pn_fragment_deep_browser_error_0", R.layout.pn_fragment_deep_browser_error);
      sKeys.put("layout/pn_fragment_delete_private_key_confirm_0", R.layout.pn_fragment_delete_private_key_confirm);
      sKeys.put("layout/pn_fragment_export_private_key_0", R.layout.pn_fragment_export_private_key);
      sKeys.put("layout/pn_fragment_login_opt_0", R.layout.pn_fragment_login_opt);
      sKeys.put("layout/pn_fragment_swap_0", R.layout.pn_fragment_swap);
      sKeys.put("layout/pn_fragment_swap_choice_dialog_0", R.layout.pn_fragment_swap_choice_dialog);
      sKeys.put("layout/pn_fragment_swap_confirm_dialog_0", R.layout.pn_fragment_swap_confirm_dialog);
      // This is the only key under a folder other than "layout/". Because of it, the values in
      // this map are not unique, so inverting the map into an id-to-tag table would lose one of
      // the two tags.
      sKeys.put("layout-land/pn_fragment_swap_confirm_dialog_0", R.layout.pn_fragment_swap_confirm_dialog);
      sKeys.put("layout/pn_fragment_swap_tips_dialog_0", R.layout.pn_fragment_swap_tips_dialog);
      sKeys.put("layout/pn_fragment_trans_confirm_0", R.layout.pn_fragment_trans_confirm);
      sKeys.put("layout/pn_fragment_trans_status_0", R.layout.pn_fragment_trans_status);
      sKeys.put("layout/pn_fragment_transaction_submitted_dialog_0", R.layout.pn_fragment_transaction_submitted_dialog);
      sKeys.put("layout/pn_fragment_wallet_activity_0", R.layout.pn_fragment_wallet_activity);
      sKeys.put("layout/pn_fragment_wallet_buy_0", R.layout.pn_fragment_wallet_buy);
      sKeys.put("layout/pn_fragment_wallet_connect_qr_0", R.layout.pn_fragment_wallet_connect_qr);
      sKeys.put("layout/pn_fragment_wallet_connect_tab_0", R.layout.pn_fragment_wallet_connect_tab);
      sKeys.put("layout/pn_fragment_wallet_connect_wc_wallet_0", R.layout.pn_fragment_wallet_connect_wc_wallet);
      sKeys.put("layout/pn_fragment_wallet_evm_send_0", R.layout.pn_fragment_wallet_evm_send);
      sKeys.put("layout/pn_fragment_wallet_main_0", R.layout.pn_fragment_wallet_main);
      sKeys.put("layout/pn_fragment_wallet_main_skeleton_0", R.layout.pn_fragment_wallet_main_skeleton);
      sKeys.put("layout/pn_fragment_wallet_nft_detail_evm_0", R.layout.pn_fragment_wallet_nft_detail_evm);
      sKeys.put("layout/pn_fragment_wallet_nft_detail_send_evm_0", R.layout.pn_fragment_wallet_nft_detail_send_evm);
      sKeys.put("layout/pn_fragment_wallet_nft_detail_send_sol_0", R.layout.pn_fragment_wallet_nft_detail_send_sol);
      sKeys.put("layout/pn_fragment_wallet_nft_detail_sol_0", R.layout.pn_fragment_wallet_nft_detail_sol);
      sKeys.put("layout/pn_fragment_wallet_nfts_0", R.layout.pn_fragment_wallet_nfts);
      sKeys.put("layout/pn_fragment_wallet_receive_0", R.layout.pn_fragment_wallet_receive);
      sKeys.put("layout/pn_fragment_wallet_sol_send_0", R.layout.pn_fragment_wallet_sol_send);
      sKeys.put("layout/pn_fragment_wallet_token_detail_evm_0", R.layout.pn_fragment_wallet_token_detail_evm);
      sKeys.put("layout/pn_fragment_wallet_token_detail_sol_0", R.layout.pn_fragment_wallet_token_detail_sol);
      sKeys.put("layout/pn_fragment_wallet_token_trans_filter_0", R.layout.pn_fragment_wallet_token_trans_filter);
      sKeys.put("layout/pn_fragment_wallet_tokens_0", R.layout.pn_fragment_wallet_tokens);
      sKeys.put("layout/pn_item_appearence_follow_system_0", R.layout.pn_item_appearence_follow_system);
      sKeys.put("layout/pn_item_appearence_user_setting_0", R.layout.pn_item_appearence_user_setting);
      sKeys.put("layout/pn_item_chain_change_0", R.layout.pn_item_chain_change);
      sKeys.put("layout/pn_item_connected_site_0", R.layout.pn_item_connected_site);
      sKeys.put("layout/pn_item_currency_0", R.layout.pn_item_currency);
      sKeys.put("layout/pn_item_language_0", R.layout.pn_item_language);
      sKeys.put("layout/pn_item_secondory_wallet_adapter_0", R.layout.pn_item_secondory_wallet_adapter);
      sKeys.put("layout/pn_item_trans_evm_skeleton_0", R.layout.pn_item_trans_evm_skeleton);
      sKeys.put("layout/pn_item_wallet_0", R.layout.pn_item_wallet);
      sKeys.put("layout/pn_item_wallet_activity_evm_0", R.layout.pn_item_wallet_activity_evm);
      sKeys.put("layout/pn_item_wallet_activity_sol_0", R.layout.pn_item_wallet_activity_sol);
      sKeys.put("layout/pn_item_wallet_activity_title_0", R.layout.pn_item_wallet_activity_title);
      sKeys.put("layout/pn_item_wallet_address_0", R.layout.pn_item_wallet_address);
      sKeys.put("layout/pn_item_wallet_address_my_wallets_0", R.layout.pn_item_wallet_address_my_wallets);
      sKeys.put("layout/pn_item_wallet_choice_swap_token_0", R.layout.pn_item_wallet_choice_swap_token);
      sKeys.put("layout/pn_item_wallet_choice_token_0", R.layout.pn_item_wallet_choice_token);
      sKeys.put("layout/pn_item_wallet_hidden_token_0", R.layout.pn_item_wallet_hidden_token);
      sKeys.put("layout/pn_item_wallet_nft_0", R.layout.pn_item_wallet_nft);
      sKeys.put("layout/pn_item_wallet_particle_login_0", R.layout.pn_item_wallet_particle_login);
      sKeys.put("layout/pn_item_wallet_pn_login_0", R.layout.pn_item_wallet_pn_login);
      sKeys.put("layout/pn_item_wallet_search_added_token_0", R.layout.pn_item_wallet_search_added_token);
      sKeys.put("layout/pn_item_wallet_search_token_0", R.layout.pn_item_wallet_search_token);
      sKeys.put("layout/pn_item_wallet_search_token_title_0", R.layout.pn_item_wallet_search_token_title);
      sKeys.put("layout/pn_item_wallet_title_0", R.layout.pn_item_wallet_title);
      sKeys.put("layout/pn_item_wallet_token_0", R.layout.pn_item_wallet_token);
      sKeys.put("layout/pn_item_wallet_token_trans_0", R.layout.pn_item_wallet_token_trans);
      sKeys.put("layout/pn_item_wallet_token_trans_evm_0", R.layout.pn_item_wallet_token_trans_evm);
      sKeys.put("layout/pn_view_center_no_record_0", R.layout.pn_view_center_no_record);
      sKeys.put("layout/pn_view_no_record_0", R.layout.pn_view_no_record);
      // The entries end with the pn_view_ layouts that createBinding handles. Their tags resolve
      // here like any others, since this map is not split at 100 the way the switch is.
      sKeys.put("layout/pn_view_no_record_center_0", R.layout.pn_view_no_record_center);
    }
  }
}
