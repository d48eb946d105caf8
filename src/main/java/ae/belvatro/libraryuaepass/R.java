package ae.belvatro.libraryuaepass;

public final class R
{

    private R()
    {
    }

    public static final class id
    {

        public static final int applicationProgressLoaderView = 2131427411;
        public static final int webView = 2131428150;
        public static final int editText = 2131427539;
        public static final int progressBar = 2131427798;
        public static final int progressBarHolder = 2131427800;
        public static final int progressBarHolderShadow = 2131427801;
        public static final int progressBarErrorOverlay = 2131427799;

        private id()
        {
        }

    }

    public static final class drawable
    {

        public static final int application_loader_fg_shadow = 2131230808;
        public static final int application_loader_shape_fg = 2131230809;
        public static final int ic_error_colored = 2131230967;

        private drawable()
        {
        }

    }

    public static final class layout
    {

        public static final int progress_loader_view = 2131624135;

        public static final int uaepass_login = 2131624162;

        private layout()
        {
        }

    }

    public static final class string
    {

        public static final int err_authorization_required = 2131951795;
        public static final int err_location = 2131951797;
        public static final int err_no_internet_connection = 2131951798;
        public static final int err_service_down = 2131951799;

        public static final int open_settings = 2131952014;

        public static final int lbl_please_wait = 2131951908;
        public static final int lbl_alert = 2131951907;
        public static final int select = 2131952072;

        public static final int app_name = 2131951678;
        public static final int dubai_ar = 2131951783;
        public static final int dubai_en = 2131951785;
        public static final int err_field_empty = 2131951796;
        public static final int permission_message_location = 2131952025;
        public static final int permission_message_gallery = 2131952024;
        public static final int permission_message_phone = 2131952026;


        private string()
        {
        }

    }

}
