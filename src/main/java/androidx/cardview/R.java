package androidx.cardview;

public final class R {

	private R() {
	}

	public static final class attr {
		public static final int cardBackgroundColor;
		public static final int cardCornerRadius;
		public static final int cardElevation;
		public static final int cardMaxElevation;
		public static final int cardPreventCornerOverlap;
		public static final int cardUseCompatPadding;
		public static final int cardViewStyle;
		public static final int contentPadding;
		public static final int contentPaddingBottom;
		public static final int contentPaddingLeft;
		public static final int contentPaddingRight;
		public static final int contentPaddingTop;

		static {
			cardBackgroundColor = 2130772114;
			cardCornerRadius = 2130772115;
			cardElevation = 2130772116;
			cardMaxElevation = 2130772118;
			cardPreventCornerOverlap = 2130772119;
			cardUseCompatPadding = 2130772120;
			cardViewStyle = 2130772121;
			contentPadding = 2130772263;
			contentPaddingBottom = 2130772264;
			contentPaddingLeft = 2130772266;
			contentPaddingRight = 2130772267;
			contentPaddingTop = 2130772269;
		}

		private attr() {
		}
	}

	public static final class color {
		public static final int cardview_dark_background;
		public static final int cardview_light_background;
		public static final int cardview_shadow_end_color;
		public static final int cardview_shadow_start_color;

		static {
			cardview_dark_background = 2131034156;
			cardview_light_background = 2131034157;
			cardview_shadow_end_color = 2131034158;
			cardview_shadow_start_color = 2131034159;
		}

		private color() {
		}
	}

	public static final class dimen {
		public static final int cardview_compat_inset_shadow;
		public static final int cardview_default_elevation;
		public static final int cardview_default_radius;

		static {
			cardview_compat_inset_shadow = 2131099732;
			cardview_default_elevation = 2131099733;
			cardview_default_radius = 2131099734;
		}

		private dimen() {
		}
	}

	public static final class style {
		public static final int Base_CardView;
		public static final int CardView;
		public static final int CardView_Dark;
		public static final int CardView_Light;

		static {
			Base_CardView = 2131820558;
			CardView = 2131820825;
			CardView_Dark = 2131820826;
			CardView_Light = 2131820827;
		}

		private style() {
		}
	}

	public static final class styleable {
		public static final int[] CardView;
		public static final int CardView_android_minHeight;
		public static final int CardView_android_minWidth;
		public static final int CardView_cardBackgroundColor;
		public static final int CardView_cardCornerRadius;
		public static final int CardView_cardElevation;
		public static final int CardView_cardMaxElevation;
		public static final int CardView_cardPreventCornerOverlap;
		public static final int CardView_cardUseCompatPadding;
		public static final int CardView_contentPadding;
		public static final int CardView_contentPaddingBottom;
		public static final int CardView_contentPaddingLeft;
		public static final int CardView_contentPaddingRight;
		public static final int CardView_contentPaddingTop;

		static {
			CardView_android_minHeight = 1;
			CardView_android_minWidth = 0;
			CardView_cardBackgroundColor = 2;
			CardView_cardCornerRadius = 3;
			CardView_cardElevation = 4;
			CardView_cardMaxElevation = 5;
			CardView_cardPreventCornerOverlap = 6;
			CardView_cardUseCompatPadding = 7;
			CardView_contentPadding = 8;
			CardView_contentPaddingBottom = 9;
			CardView_contentPaddingLeft = 10;
			CardView_contentPaddingRight = 11;
			CardView_contentPaddingTop = 12;
			CardView = new int[]{16843071, 16843072, 2130772114, 2130772115, 2130772116, 2130772118
					, 2130772119, 2130772120, 2130772263, 2130772264, 2130772266, 2130772267
					, 2130772269};
		}

		private styleable() {
		}
	}

}
