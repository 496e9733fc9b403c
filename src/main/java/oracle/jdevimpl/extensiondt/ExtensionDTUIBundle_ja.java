/*
 * Supplies the Japanese text for the extension design-time UI as a java.util.ListResourceBundle. A
 * fixed table pairs each string key with its display value, and a set of public string constants
 * repeats those keys so callers can name them without typing literals. ResourceBundle.getBundle
 * picks this class for a Japanese locale through the _ja suffix on the class name. It asks
 * getContents for the table the first time a key is looked up and keeps the pairs in its own map.
 * A key absent here falls through to the parent bundle, if one exists, and otherwise ends in
 * MissingResourceException.
 */
package oracle.jdevimpl.extensiondt;

import java.util.ListResourceBundle;

/**
* Japanese resource strings for the extension design-time UI.
*/
public class ExtensionDTUIBundle_ja extends ListResourceBundle 
{
  /**
   * ListResourceBundle calls this, not UI code, when the bundle first needs its lookup map. The
   * superclass walks the returned table row by row, taking element 0 as the String key and element
   * 1 as the value. A row with a null key or value makes that walk throw NullPointerException.
   * When a key repeats, the later row replaces the earlier one in the map.
   */
  public Object[][] getContents()
  {
    // Returns the same static array on every call, so nothing is built here; indexing the pairs is
    // left to the superclass on its first lookup.
    return contents;
  }

  /**
   * Each row is a two-element pair, key first and Japanese text second. Rows are grouped by
   * screen: platform and project setup, extension properties, dependency and classpath lists, hook
   * handlers, then the creation dialogs for add-ins, gallery items, actions, data models and
   * property pages. Row order has no effect on lookup, because the superclass copies the pairs
   * into a map. Keys must stay exactly equal to the constants declared below. A key that matches
   * nothing is only noticed at lookup time, when the search moves on to the parent bundle.
   */
  static final Object[][] contents =
  { { "EXTENSION_NAME",                       "拡張機能設計時間UI" },
    { "EXTENSION_OWNER",                      "Oracle" },
    { "EXTENSION_MANIFEST",                   "拡張機能manifest(&E):" },
    { "BROWSE",                               "参照(&B)..." },
    { "TARGET_PLATFORM",                      "ターゲット・プラットフォーム(&T):" },
    { "MANAGE",                               "管理(&M)..." },
    { "DEPLOYMENT_DESTINATION",               "デプロイ先(&D):" },
    { "EXTENSION_PROJECT_PAGE",               "拡張機能" },
    { "EXTENSION_MANIFEST_FILES",             "拡張機能manifestファイル(extension.xml)" },
    { "ADD_PLATFORM",                         "追加(&A)..." },
    { "REMOVE_PLATFORM",                      "削除(&R)" },
    { "INSTALL_DIR",                          "インストール・ディレクトリ(&I):" },
    { "BOOT_FILE",                            "ブート・ファイル(&B):" },
    { "INSTALLED_EXTENSIONS",                 "インストール済拡張機能(&N):" },
    { "INVALID_PLATFORM",                     "<html><p><b>無効なプラットフォーム</b>: {0}<br>{1}" },
    { "MANAGE_PLATFORMS",                     "拡張機能プラットフォームの管理" },
    { "ADD_PLATFORM_DIALOG",                  "拡張機能プラットフォームの追加" },
    { "CANNOT_REMOVE_PLATFORM",               "現在の設計時間IDEを表すデフォルトのプラットフォームを削除できません" },
    { "PROJECT_WIZARD_NAME",                  "拡張機能プロジェクト" },
    { "PROJECT_WIZARD_DESCRIPTION",           "拡張機能プロジェクトの作成ダイアログを開き、Oracle開発ツールに対する拡張機能を開発するために構成された新規プロジェクトを作成します。\n\nこのオプションを有効にするには、アプリケーション・ナビゲータでアプリケーション、プロジェクト、またはプロジェクト内のファイルを選択する必要があります。" },
    { "PROJECT_TITLE",                        "拡張機能プロジェクトの作成" },
    { "PROJECT_HINT",                         "拡張機能を開発するために構成された新規プロジェクトを作成します。拡張機能により、Oracle JDeveloperやOracle SQL DeveloperなどのOracle開発ツールにカスタムの機能がインストールされます。" },
    { "PROJECT_NAME",                         "名前(&N):" },
    { "PROJECT_DIRECTORY",                    "ディレクトリ(&D):" },
    { "PROJECT_IDENTIFIER",                   "識別子(&I):" },
    { "PROJECT_DISPLAY_NAME",                 "表示名(&S):" },
    { "PROJECT_VERSION",                      "バージョン(&V):" },
    { "PROJECT_BUNDLE",                       "リソース・バンドル(&R):" },
    { "PROJECT_DEFAULT_NAME",                 "Extension" },
    { "PROJECT_YOUR_COMPANY",                 "yourcompany" },
    { "GALLERY_EXTENSION_DEVELOPMENT",        "拡張機能の開発" },
    { "MANAGE_CLASSPATH",                     "コンパイルのクラスパスを自動管理します(&M)" },

    { "OVERVIEW",                             "一般" },
    { "DEPENDENCIES",                         "依存性" },
    { "HOOKS",                                "フック" },
    { "CUSTOM_HOOKS",                         "カスタム・フック" },
    { "EXTENSION_ID",                         "拡張機能ID:" },
    { "NAME",                                 "名前:" },
    { "OWNER",                                "所有者:" },
    { "VERSION",                              "バージョン:" },
    { "LOADER_TYPE",                          "ローダー・タイプ:" },
    { "PLATFORM_REQUIREMENTS",                "プラットフォーム要件" },
    { "SDK_VERSION",                          "SDKバージョン:" },
    { "REQUIRED_TOOLKITS",                    "必須ツールキット:" },
    { "SWING",                                "Swing" },
    { "SWT",                                  "SWT" },
    { "FEATURE_INFORMATION",                  "機能情報" },
    { "PART_OF",                              "部分:" },
    { "ICON",                                 "アイコン:" },
    { "DESCRIPTION",                          "説明:" },
    { "COPYRIGHT",                            "コピーライト:" },
    { "LICENSE",                              "ライセンス:" },
    { "IS_OPTIONAL",                          "オプション" },
    { "REQUIRED_EXTENSIONS",                  "インポート済拡張機能" },
    { "LIBRARY_CLASSPATH",                    "クラスパス・エントリ" },

    { "NO_DEPENDENCIES",                      "依存性がありません。追加ボタンをクリックし、依存性を追加します。" },
    { "NO_CLASSPATH_ENTRIES",                 "クラスパス・エントリがありません。追加ボタンをクリックし、エントリを追加します。" },

    { "EDITOR_TAB",                           "概要" },
    { "ACTION_EDIT_EXTENSION_ID",             "拡張機能IDの編集" },
    { "ACTION_EDIT_EXTENSION_VERSION",        "拡張機能バージョンの編集" },
    { "ACTION_EDIT_EXTENSION_NAME",           "拡張機能名の編集" },
    { "ACTION_EDIT_EXTENSION_OWNER",          "拡張機能所有者の編集" },
    { "ACTION_EDIT_EXTENSION_DESCRIPTION",    "拡張機能の説明の編集" },
    { "ACTION_EDIT_EXTENSION_COPYRIGHT",      "拡張機能のコピーライトの編集" },
    { "ACTION_EDIT_EXTENSION_LICENSE",        "拡張機能のライセンスの編集" },
    { "ACTION_EDIT_EXTENSION_PARTOF",         "拡張機能部分の編集" },
    { "ACTION_EDIT_EXTENSION_OPTIONAL",       "拡張機能のオプションの設定" },
    { "ACTION_EDIT_EXTENSION_ICONPATH",       "拡張機能アイコンの編集" },
    { "ACTION_EDIT_EXTENSION_ESDK_VERSION",   "拡張機能ESDKバージョンの編集" },
    { "ACTION_EDIT_EXTENSION_PLATFORM_INFO",  "拡張機能プラットフォーム情報の編集" },
    { "ACTION_EDIT_EXTENSION_TOOLKIT",        "拡張機能ツールキットの編集" },
    { "ACTION_EDIT_LOADER_TYPE",              "ローダー・タイプの編集" },
    { "BROWSE_FOR_EXTENSION",                 "拡張機能の参照" },
    { "BROWSE_FOR_ICON",                      "アイコンの参照" },

    { "SELECT_EXTENSION",                     "拡張機能の選択" },
    { "CATEGORY_ALL",                         "すべて" },
    { "CATEGORY_ID",                          "拡張機能ID" },
    { "CATEGORY_NAME",                        "拡張機能名" },

    { "ADD_IMPORT",                           "拡張機能のインポートの追加" },
    { "REMOVE_IMPORT",                        "拡張機能のインポートの削除" },
    { "EDIT_IMPORT",                          "拡張機能のインポートの編集" },

    { "ADD_CLASSPATH_ENTRY",                  "拡張機能クラスパス・エントリの追加" },
    { "REMOVE_CLASSPATH_ENTRY",               "拡張機能クラスパス・エントリの削除" },
    { "EDIT_CLASSPATH_ENTRY",                 "拡張機能クラスパス・エントリの編集" },
    { "JAVA_ARCHIVES",                        "Javaアーカイブ・ファイル" },
    { "CP_ENTRY_NOT_IN_PRODUCT_TITLE",        "製品ディレクトリの外側のクラスパス・エントリ" },
    { "CP_ENTRY_NOT_IN_PRODUCT",              "指定したクラスパス・エントリは、製品のインストール・ディレクトリ内にありません。ターゲット・プラットフォームは、実行時にこのクラスパス・エントリを検出できない可能性があります。\n\nこのクラスパス・エントリを追加しますか。" },

    { "ACTION_GO_TO_DECLARATION",             "宣言に移動" },

    { "HOOK_HANDLERS",                        "フック・ハンドラ" },
    { "HOOK_USAGES",                          "フック使用方法" },
    { "NO_HOOK_HANDLERS",                     "フック・ハンドラがありません。「追加」ボタンをクリックし、ハンドラを追加します。" },

    { "ADD_HOOK_HANDLER",                     "フック・ハンドラの追加" },
    { "EDIT_HOOK_HANDLER",                    "フック・ハンドラの編集" },
    { "REMOVE_HOOK_HANDLER",                  "フック・ハンドラの削除" },
    { "NAMESPACE",                            "ネームスペース(&N):" },
    { "LOCAL_NAME",                           "ローカル名(&L):" },
    { "HANDLER_CLASS",                        "ハンドラ・クラス(&C)" },
    { "HANDLER_HINT",                         "HookHandlerを拡張する既存クラスの名前か、作成する新規クラスの名前を指定します。" },
    { "HOOK_HANDLER_DESCRIPTION",             "フック・ハンドラの詳細を入力します。フック・ハンドラは、追加拡張機能が機能に対して拡張機能を付加できるようにします。" },

    { "ADDIN",                                "アドイン" },
    { "ADDIN_DESCRIPTION",                    "アドインの作成ダイアログを開き、IDEの起動中に拡張機能に対してプログラムによる初期化および登録を実行可能な、新規のアドイン実装を作成します。\n\nこのオプションを有効にするには、拡張機能開発用に設定されているプロジェクトまたはプロジェクト内のファイルを選択する必要があります。" },

    { "CREATE_ADDIN",                         "アドインの作成" },
    { "ADDIN_CLASS",                          "アドイン・クラス(&C):" },
    { "LOAD_SET",                             "ロード・セット(&L):" },
    { "HEADLESS",                             "ヘッドレス(UIを作成しない)(&H)" },
    { "ADDIN_DESCRIPTION_HEADER",             "アドインの詳細を入力します。アドインは、IDEの起動中にプログラムによる初期化および登録を実行します。" },
    { "WIZARD_CLASS",                         "ウィザード・クラス(&W):" },
    { "WIZARD_NAME",                          "名前(&N):" },
    { "WIZARD_CATEGORY",                      "カテゴリ(&C):" },
    { "WIZARD_FOLDER",                        "フォルダ(&F):" },
    { "WIZARD_ICON",                          "アイコン(&I):" },
    { "WIZARD_DESCRIPTION",                   "説明(&D):" },
    { "WIZARD_TOOLS_MENU",                    "アイテムをツール・メニューに追加(&T)" },
    { "WIZARD_SHORT_LABEL",                   "ギャラリ・アイテム(ウィザード)" },
    { "WIZARD_LONG_LABEL",                    "ギャラリ・アイテム(ウィザード)の作成ダイアログを開き、IDEの新規オブジェクト・ギャラリへアイテムをインストールするために使用するoracle.ide.wizard.Wizard+の新規実装を作成します。\n\nこのオプションを有効にするには、拡張機能開発用に設定されているプロジェクトまたはプロジェクト内のファイルを選択する必要があります。" },
    { "WIZARD_DIALOG_TITLE",                  "ギャラリ・アイテム(ウィザード)の作成" },
    { "WIZARD_HEADER",                        "ギャラリ・アイテムの詳細を入力します。ギャラリ・アイテム(ウィザード)とは、IDEのファイル->新規...ダイアログに表示されるアイテムです。" },

    { "ACTION",                               "アクション" },
    { "ACTION_DESCRIPTION",                   "アクションの作成ダイアログを開き、新規アクションを作成します。このアクションは、ユーザーがIDEで起動する操作です。\n\nこのオプションを有効にするには、拡張機能開発用に設定されているプロジェクトまたはプロジェクト内のファイルを選択する必要があります。" },
    { "ACTION_HEADER",                        "アクションの詳細を入力します。アクションはユーザーがIDEで起動可能な操作で、一般にはメニュー・アイテムまたはツールバー・ボタンに付随しています。" },
    { "ACTION_TITLE",                         "アクションの作成" },
    { "ACTION_NAME",                          "名前(&N):" },
    { "ACTION_ID",                            "識別子(&I):" },
    { "ACTION_TOOLTIP",                       "ツール・チップ(&T):" },
    { "ACTION_ICON",                          "アイコン(&I):" },
    { "ACTION_CONTROLLER",                    "コントローラ・クラス(&C):" },
    { "ACTION_COMMAND",                       "コマンド・クラス(&M):" },

    { "NO_BUNDLES",                           "選択したプラットフォーム''{0}''には、リソース・バンドルを使用する拡張機能manifestとの既知の互換性の問題があります。このオプションを有効にするには、別のプラットフォームを選択してください。" },
    { "ICON_COMPAT_TITLE",                    "アイコン互換性の警告" },
    { "ICON_COMPAT",                          "この拡張機能のターゲット・プラットフォームには、JDeveloperから実行した場合に拡張機能manifestで標準アイコン(OracleIcons)に関して既知の互換性の問題があります。\n\n このアイコンを使用しますか。" },
    { "PACKAGE_NAME",                         "パッケージ(&P):" },
    { "PACKAGE_TIP",                          "パッケージを参照" },
    { "CLASS_NAME",                           "クラス名(&C):" },
    { "HSA",                                  "データ・モデル(HashStructureAdapter)" },
    { "HSA_DESCRIPTION",                      "データ・モデルの作成ダイアログを開き、HashStructureAdapterの新規サブクラスを作成します。HashStructureAdapterは、プリファレンスまたはプロジェクト・プロパティの永続データ・モデルを格納するために使用します。\n\nこのオプションを有効にするには、拡張機能開発用に設定されているプロジェクトまたはプロジェクト内のファイルを選択する必要があります。" },
    { "HSA_HEADER",                           "データ・モデルの詳細を入力します。HashStructureAdaptersは、プリファレンスまたはプロジェクト・プロパティの永続データ・モデルをIDEで実装するために使用します。" },
    { "HSA_TITLE",                            "データ・モデルの作成" },
    { "PROJECT_PAGE",                         "プロジェクト・プロパティ・ページ" },
    { "PROJECT_PAGE_DESCRIPTION",             "プロジェクト・プロパティの作成ページ・ダイアログを開き、プロジェクト・プロパティ・ダイアログの新規パネルを作成します。\n\nこのオプションを有効にするには、拡張機能開発用に設定されているプロジェクトまたはプロジェクト内のファイルを選択する必要があります。" },
    { "PROJECT_PAGE_HEADER",                  "ページの詳細を入力します。プロジェクト・プロパティ・ページでは、IDEユーザーはプロジェクト設定を構成できます。" },
    { "PROJECT_PAGE_TITLE",                   "プロジェクト・プロパティの作成ページ" },

    { "PREFERENCE_PAGE",                      "プリファレンス・ページ" },
    { "PREFERENCE_PAGE_DESCRIPTION",          "プリファレンスの作成ページ・ダイアログを開き、プリファレンス・ダイアログの新規パネルを作成します。\n\nこのオプションを有効にするには、拡張機能開発用に設定されているプロジェクトまたはプロジェクト内のファイルを選択する必要があります。" },
    { "PREFERENCE_PAGE_HEADER",               "ページの詳細を入力します。プリファレンス・ページを使用すると、IDEユーザーはグローバル設定を構成できます。" },
    { "PREFERENCE_PAGE_TITLE",                "プリファレンスの作成ページ" },
    { "PREF_PANEL_CLASS",                     "パネル・クラス(&C):" },
    { "PREF_NAME",                            "名前(&N):" },
    { "PREF_PARENT",                          "親ページ(&P):" },
    { "PREF_MODEL",                           "データ・モデル(&D)" },
    { "PREF_ID",                              "ID(&I):" },
    { "PREF_HSA",                             "データ・モデルの作成" },
    { "PREF_TOP_LEVEL",                       "(トップ・レベル・ページ)" },

    { "ACTION_RUN_EXTENSION",                 "拡張機能の実行" },
    { "ACTION_DEBUG_EXTENSION",               "拡張機能のデバッグ" },
    { "ACTION_DEPLOY_TO_TARGET",              "ターゲットへのデプロイ" },
    { "LOADING_DATA",                         "データのロード中..." }
    };

  /**
   * Each constant below holds exactly its own name as its value and matches one key of the table
   * above, so passing EXTENSION_NAME to getString is the same as passing the literal
   * "EXTENSION_NAME". These are compile-time constants, so javac copies their values into every
   * class that uses them. Renaming a key here without recompiling those classes leaves them asking
   * for the old key. Reading one of these constants does not even initialize this class.
   */
  public final static String EXTENSION_NAME = "EXTENSION_NAME";
  public final static String EXTENSION_OWNER = "EXTENSION_OWNER";
  public final static String EXTENSION_MANIFEST = "EXTENSION_MANIFEST";
  /**
   * Values such as the one for BROWSE keep an ampersand and a letter inside the stored text.
   * Nothing in this class strips or interprets that pair, so whatever shows the text receives it
   * unchanged.
   */
  public final static String BROWSE = "BROWSE";
  public final static String TARGET_PLATFORM = "TARGET_PLATFORM";
  public final static String MANAGE = "MANAGE";
  public final static String DEPLOYMENT_DESTINATION = "DEPLOYMENT_DESTINATION";
  public final static String EXTENSION_PROJECT_PAGE = "EXTENSION_PROJECT_PAGE";
  public final static String EXTENSION_MANIFEST_FILES = "EXTENSION_MANIFEST_FILES";
  public final static String ADD_PLATFORM = "ADD_PLATFORM";
  public final static String REMOVE_PLATFORM = "REMOVE_PLATFORM";
  public final static String INSTALL_DIR = "INSTALL_DIR";
  public final static String BOOT_FILE = "BOOT_FILE";
  public final static String INSTALLED_EXTENSIONS = "INSTALLED_EXTENSIONS";
  /**
   * Its value starts with <html> and carries two tokens: {0} after the bold label and {1} after a
   * <br> break. The caller has to fill both. The markup only takes effect where the text goes to a
   * component that renders HTML, such as a Swing label.
   */
  public final static String INVALID_PLATFORM = "INVALID_PLATFORM";
  public final static String MANAGE_PLATFORMS = "MANAGE_PLATFORMS";
  public final static String ADD_PLATFORM_DIALOG = "ADD_PLATFORM_DIALOG";
  /**
   * The value tells the user that the default platform, the one standing for the running
   * design-time IDE, cannot be removed. This class only carries the message and enforces nothing
   * itself.
   */
  public final static String CANNOT_REMOVE_PLATFORM = "CANNOT_REMOVE_PLATFORM";
  public final static String PROJECT_WIZARD_NAME = "PROJECT_WIZARD_NAME";
  /**
   * Like the other creation-dialog descriptions, its value holds the escape \n\n, which the
   * compiler turns into two real newline characters. This places an empty line between the summary
   * and the note on what must be selected first.
   */
  public final static String PROJECT_WIZARD_DESCRIPTION = "PROJECT_WIZARD_DESCRIPTION";
  public final static String PROJECT_TITLE = "PROJECT_TITLE";
  public final static String PROJECT_HINT = "PROJECT_HINT";
  public final static String PROJECT_NAME = "PROJECT_NAME";
  public final static String PROJECT_DIRECTORY = "PROJECT_DIRECTORY";
  public final static String PROJECT_IDENTIFIER = "PROJECT_IDENTIFIER";
  public final static String PROJECT_DISPLAY_NAME = "PROJECT_DISPLAY_NAME";
  public final static String PROJECT_VERSION = "PROJECT_VERSION";
  public final static String PROJECT_BUNDLE = "PROJECT_BUNDLE";
  /**
   * This value and PROJECT_YOUR_COMPANY stay as plain ASCII words, Extension and yourcompany, even
   * in the Japanese table, unlike the labels around them.
   */
  public final static String PROJECT_DEFAULT_NAME = "PROJECT_DEFAULT_NAME";
  public final static String PROJECT_YOUR_COMPANY = "PROJECT_YOUR_COMPANY";
  public final static String GALLERY_EXTENSION_DEVELOPMENT = "GALLERY_EXTENSION_DEVELOPMENT";
  public final static String MANAGE_CLASSPATH = "MANAGE_CLASSPATH";
  /**
   * Keys from OVERVIEW to LIBRARY_CLASSPATH hold tab titles, section headings and field labels for
   * extension properties. Values that label a field end in a colon, and SWING and SWT keep their
   * English toolkit names.
   */
  public final static String OVERVIEW = "OVERVIEW";
  public final static String DEPENDENCIES = "DEPENDENCIES";
  public final static String HOOKS = "HOOKS";
  public final static String CUSTOM_HOOKS = "CUSTOM_HOOKS";
  public final static String EXTENSION_ID = "EXTENSION_ID";
  public final static String NAME = "NAME";
  public final static String OWNER = "OWNER";
  public final static String VERSION = "VERSION";
  public final static String LOADER_TYPE = "LOADER_TYPE";
  public final static String PLATFORM_REQUIREMENTS = "PLATFORM_REQUIREMENTS";
  public final static String SDK_VERSION = "SDK_VERSION";
  public final static String REQUIRED_TOOLKITS = "REQUIRED_TOOLKITS";
  public final static String SWING = "SWING";
  public final static String SWT = "SWT";
  public final static String FEATURE_INFORMATION = "FEATURE_INFORMATION";
  public final static String PART_OF = "PART_OF";
  public final static String ICON = "ICON";
  public final static String DESCRIPTION = "DESCRIPTION";
  public final static String COPYRIGHT = "COPYRIGHT";
  public final static String LICENSE = "LICENSE";
  public final static String IS_OPTIONAL = "IS_OPTIONAL";
  public final static String REQUIRED_EXTENSIONS = "REQUIRED_EXTENSIONS";
  public final static String LIBRARY_CLASSPATH = "LIBRARY_CLASSPATH";
  /**
   * NO_DEPENDENCIES and NO_CLASSPATH_ENTRIES hold the text for an empty list, each telling the
   * user to press the add button to create the first entry.
   */
  public final static String NO_DEPENDENCIES = "NO_DEPENDENCIES";
  public final static String NO_CLASSPATH_ENTRIES = "NO_CLASSPATH_ENTRIES";
  public final static String EDITOR_TAB = "EDITOR_TAB";
  /**
   * Each ACTION_EDIT_ key names one edit of an extension property, from ID through toolkit and
   * loader type. The values read as the name of the change itself; for example, the ID edit reads
   * as editing the extension ID.
   */
  public final static String ACTION_EDIT_EXTENSION_ID = "ACTION_EDIT_EXTENSION_ID";
  public final static String ACTION_EDIT_EXTENSION_VERSION = "ACTION_EDIT_EXTENSION_VERSION";
  public final static String ACTION_EDIT_EXTENSION_NAME = "ACTION_EDIT_EXTENSION_NAME";
  public final static String ACTION_EDIT_EXTENSION_OWNER = "ACTION_EDIT_EXTENSION_OWNER";
  public final static String ACTION_EDIT_EXTENSION_DESCRIPTION = "ACTION_EDIT_EXTENSION_DESCRIPTION";
  public final static String ACTION_EDIT_EXTENSION_COPYRIGHT = "ACTION_EDIT_EXTENSION_COPYRIGHT";
  public final static String ACTION_EDIT_EXTENSION_LICENSE = "ACTION_EDIT_EXTENSION_LICENSE";
  public final static String ACTION_EDIT_EXTENSION_PARTOF = "ACTION_EDIT_EXTENSION_PARTOF";
  public final static String ACTION_EDIT_EXTENSION_OPTIONAL = "ACTION_EDIT_EXTENSION_OPTIONAL";
  public final static String ACTION_EDIT_EXTENSION_ICONPATH = "ACTION_EDIT_EXTENSION_ICONPATH";
  public final static String ACTION_EDIT_EXTENSION_ESDK_VERSION = "ACTION_EDIT_EXTENSION_ESDK_VERSION";
  public final static String ACTION_EDIT_EXTENSION_PLATFORM_INFO = "ACTION_EDIT_EXTENSION_PLATFORM_INFO";
  public final static String ACTION_EDIT_EXTENSION_TOOLKIT = "ACTION_EDIT_EXTENSION_TOOLKIT";
  public final static String ACTION_EDIT_LOADER_TYPE = "ACTION_EDIT_LOADER_TYPE";
  public final static String BROWSE_FOR_EXTENSION = "BROWSE_FOR_EXTENSION";
  public final static String BROWSE_FOR_ICON = "BROWSE_FOR_ICON";
  /**
   * SELECT_EXTENSION titles a chooser whose category values read as all, extension ID and
   * extension name, held under CATEGORY_ALL, CATEGORY_ID and CATEGORY_NAME.
   */
  public final static String SELECT_EXTENSION = "SELECT_EXTENSION";
  public final static String CATEGORY_ALL = "CATEGORY_ALL";
  public final static String CATEGORY_ID = "CATEGORY_ID";
  public final static String CATEGORY_NAME = "CATEGORY_NAME";
  public final static String ADD_IMPORT = "ADD_IMPORT";
  public final static String REMOVE_IMPORT = "REMOVE_IMPORT";
  public final static String EDIT_IMPORT = "EDIT_IMPORT";
  public final static String ADD_CLASSPATH_ENTRY = "ADD_CLASSPATH_ENTRY";
  public final static String REMOVE_CLASSPATH_ENTRY = "REMOVE_CLASSPATH_ENTRY";
  public final static String EDIT_CLASSPATH_ENTRY = "EDIT_CLASSPATH_ENTRY";
  public final static String JAVA_ARCHIVES = "JAVA_ARCHIVES";
  /**
   * This title and the body under CP_ENTRY_NOT_IN_PRODUCT form a pair. The body warns that the
   * chosen classpath entry lies outside the product install directory, so the target platform may
   * not find it at run time. It ends by asking whether to add the entry anyway, which makes it a
   * yes-or-no question.
   */
  public final static String CP_ENTRY_NOT_IN_PRODUCT_TITLE = "CP_ENTRY_NOT_IN_PRODUCT_TITLE";
  public final static String CP_ENTRY_NOT_IN_PRODUCT = "CP_ENTRY_NOT_IN_PRODUCT";
  public final static String ACTION_GO_TO_DECLARATION = "ACTION_GO_TO_DECLARATION";
  public final static String HOOK_HANDLERS = "HOOK_HANDLERS";
  public final static String HOOK_USAGES = "HOOK_USAGES";
  public final static String NO_HOOK_HANDLERS = "NO_HOOK_HANDLERS";
  public final static String ADD_HOOK_HANDLER = "ADD_HOOK_HANDLER";
  public final static String EDIT_HOOK_HANDLER = "EDIT_HOOK_HANDLER";
  public final static String REMOVE_HOOK_HANDLER = "REMOVE_HOOK_HANDLER";
  public final static String NAMESPACE = "NAMESPACE";
  public final static String LOCAL_NAME = "LOCAL_NAME";
  public final static String HANDLER_CLASS = "HANDLER_CLASS";
  /**
   * The hint asks for the name of an existing class that extends HookHandler, or of a new class to
   * create. HookHandler is kept in Latin letters inside the Japanese text.
   */
  public final static String HANDLER_HINT = "HANDLER_HINT";
  public final static String HOOK_HANDLER_DESCRIPTION = "HOOK_HANDLER_DESCRIPTION";
  /**
   * The add-in, gallery item, action, data model, project page and preference page groups each
   * follow one scheme: a short name, a long description, a header for the dialog body and a title.
   * Field labels for that dialog sit beside these.
   */
  public final static String ADDIN = "ADDIN";
  public final static String ADDIN_DESCRIPTION = "ADDIN_DESCRIPTION";
  public final static String CREATE_ADDIN = "CREATE_ADDIN";
  public final static String ADDIN_CLASS = "ADDIN_CLASS";
  public final static String LOAD_SET = "LOAD_SET";
  public final static String HEADLESS = "HEADLESS";
  public final static String ADDIN_DESCRIPTION_HEADER = "ADDIN_DESCRIPTION_HEADER";
  public final static String WIZARD_CLASS = "WIZARD_CLASS";
  public final static String WIZARD_NAME = "WIZARD_NAME";
  public final static String WIZARD_CATEGORY = "WIZARD_CATEGORY";
  public final static String WIZARD_FOLDER = "WIZARD_FOLDER";
  public final static String WIZARD_ICON = "WIZARD_ICON";
  public final static String WIZARD_DESCRIPTION = "WIZARD_DESCRIPTION";
  public final static String WIZARD_TOOLS_MENU = "WIZARD_TOOLS_MENU";
  public final static String WIZARD_SHORT_LABEL = "WIZARD_SHORT_LABEL";
  /**
   * The long label names oracle.ide.wizard.Wizard inside the Japanese text, so renaming that class
   * leaves this string unchanged.
   */
  public final static String WIZARD_LONG_LABEL = "WIZARD_LONG_LABEL";
  public final static String WIZARD_DIALOG_TITLE = "WIZARD_DIALOG_TITLE";
  public final static String WIZARD_HEADER = "WIZARD_HEADER";
  public final static String ACTION = "ACTION";
  public final static String ACTION_DESCRIPTION = "ACTION_DESCRIPTION";
  public final static String ACTION_HEADER = "ACTION_HEADER";
  public final static String ACTION_TITLE = "ACTION_TITLE";
  public final static String ACTION_NAME = "ACTION_NAME";
  public final static String ACTION_ID = "ACTION_ID";
  public final static String ACTION_TOOLTIP = "ACTION_TOOLTIP";
  public final static String ACTION_ICON = "ACTION_ICON";
  public final static String ACTION_CONTROLLER = "ACTION_CONTROLLER";
  public final static String ACTION_COMMAND = "ACTION_COMMAND";
  /**
   * Its value puts {0} between two pairs of apostrophes. When formatted with
   * java.text.MessageFormat, each pair yields one literal apostrophe and {0} is still replaced. A
   * plain getString without formatting returns the doubled apostrophes and the braces verbatim.
   */
  public final static String NO_BUNDLES = "NO_BUNDLES";
  public final static String ICON_COMPAT_TITLE = "ICON_COMPAT_TITLE";
  /**
   * Paired with ICON_COMPAT_TITLE, the body explains a known compatibility problem with standard
   * icons in the extension manifest. It then asks whether to use the icon anyway, after a line
   * break held as \n\n.
   */
  public final static String ICON_COMPAT = "ICON_COMPAT";
  public final static String PACKAGE_NAME = "PACKAGE_NAME";
  public final static String PACKAGE_TIP = "PACKAGE_TIP";
  public final static String CLASS_NAME = "CLASS_NAME";
  /**
   * The four HSA keys hold the text for creating a data model; their values mention
   * HashStructureAdapter by its class name. PREF_HSA further down carries the same wording as
   * HSA_TITLE.
   */
  public final static String HSA = "HSA";
  public final static String HSA_DESCRIPTION = "HSA_DESCRIPTION";
  public final static String HSA_HEADER = "HSA_HEADER";
  public final static String HSA_TITLE = "HSA_TITLE";
  public final static String PROJECT_PAGE = "PROJECT_PAGE";
  public final static String PROJECT_PAGE_DESCRIPTION = "PROJECT_PAGE_DESCRIPTION";
  public final static String PROJECT_PAGE_HEADER = "PROJECT_PAGE_HEADER";
  public final static String PROJECT_PAGE_TITLE = "PROJECT_PAGE_TITLE";
  public final static String PREFERENCE_PAGE = "PREFERENCE_PAGE";
  public final static String PREFERENCE_PAGE_DESCRIPTION = "PREFERENCE_PAGE_DESCRIPTION";
  public final static String PREFERENCE_PAGE_HEADER = "PREFERENCE_PAGE_HEADER";
  public final static String PREFERENCE_PAGE_TITLE = "PREFERENCE_PAGE_TITLE";
  /**
   * PREF_ keys label the fields of the preference page dialog. PREF_TOP_LEVEL's value is wrapped
   * in parentheses and reads as a top-level page.
   */
  public final static String PREF_PANEL_CLASS = "PREF_PANEL_CLASS";
  public final static String PREF_NAME = "PREF_NAME";
  public final static String PREF_PARENT = "PREF_PARENT";
  public final static String PREF_MODEL = "PREF_MODEL";
  public final static String PREF_ID = "PREF_ID";
  public final static String PREF_HSA = "PREF_HSA";
  public final static String PREF_TOP_LEVEL = "PREF_TOP_LEVEL";
  /**
   * LOADING_DATA sits before the run, debug and deploy keys here, although its row is last in the
   * table. The two orders can differ freely because neither lookup nor the constants depend on
   * position.
   */
  public final static String LOADING_DATA = "LOADING_DATA";
  public final static String ACTION_RUN_EXTENSION = "ACTION_RUN_EXTENSION";
  public final static String ACTION_DEBUG_EXTENSION = "ACTION_DEBUG_EXTENSION";
  /**
   * ACTION_DEPLOY_TO_TARGET closes both lists. A new key needs a row in the table, plus a matching
   * constant here with identical spelling if callers are to refer to it by name.
   */
  public final static String ACTION_DEPLOY_TO_TARGET = "ACTION_DEPLOY_TO_TARGET";
}
