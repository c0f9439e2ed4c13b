package com.tt.whorlviewlibrary;

public final class R {
	public static final class attr {
		/** <p>Must be a reference to another resource, in the form "<code>@[+][package:]type/name</code>"
	or to a theme attribute in the form "<code>?[package:][type/]name</code>"
	or a default color in the form "<code>#[[AA]RR]GGBB</code>". </p>
		*/
		public static final int whorlview_circle_colors=0x7f010221;
		/** <p>Must be a floating point value, such as "<code>1.2</code>".
		*/
		public static final int whorlview_circle_speed=0x7f010222;
		/** <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
	<p>This may also be a reference to a resource (in the form
	"<code>@[package:]type:name</code>") or
	theme attribute (in the form
	"<code>?[package:][type:]name</code>")
	containing a value of this type.
		*/
		public static final int whorlview_parallax=0x7f010223;
		/** <p>Must be a floating point value, such as "<code>1.2</code>".
		*/
		public static final int whorlview_strokeWidth=0x7f010225;
		/** <p>Must be a floating point value, such as "<code>1.2</code>".
		*/
		public static final int whorlview_sweepAngle=0x7f010224;
	}
	public static final class color {
		public static final int whorlview_material_blue=0x7f0d01dc;
		public static final int whorlview_material_green=0x7f0d01dd;
		public static final int whorlview_material_red=0x7f0d01de;
	}
	public static final class id {
		public static final int fast=0x7f0e005c;
		public static final int medium=0x7f0e005d;
		public static final int slow=0x7f0e005e;
	}
	public static final class string {
		public static final int app_name=0x7f070043;
	}
	public static final class styleable {
		/** Attributes of the whorlview_style declare-styleable. */
		public static final int[] whorlview_style={
			0x7f010221, 0x7f010222, 0x7f010223, 0x7f010224,
			0x7f010225
		};
		/**
		  <p>This symbol is the offset where the {@link com.tt.whorlviewlibrary.R.attr#whorlview_circle_colors}
		  attribute's value can be found in the {@link #whorlview_style} array.

		  <p>Must be a reference to another resource, in the form "<code>@[+][package:]type/name</code>"
	or to a theme attribute in the form "<code>?[package:][type/]name</code>"
	or a default color in the form "<code>#[[AA]RR]GGBB</code>". 
		  @attr description
		  */
		public static final int whorlview_style_whorlview_circle_colors=0;
		/**
		  <p>This symbol is the offset where the {@link com.tt.whorlviewlibrary.R.attr#whorlview_circle_speed}
		  attribute's value can be found in the {@link #whorlview_style} array.

		  <p>Must be a floating point value, such as "<code>1.2</code>".
		  @attr description
		  */
		public static final int whorlview_style_whorlview_circle_speed=1;
		/**
		  <p>This symbol is the offset where the {@link com.tt.whorlviewlibrary.R.attr#whorlview_parallax}
		  attribute's value can be found in the {@link #whorlview_style} array.

		  <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
	<p>This may also be a reference to a resource (in the form
	"<code>@[package:]type:name</code>") or
	theme attribute (in the form
	"<code>?[package:][type:]name</code>")
	containing a value of this type.
		  @attr description
		  */
		public static final int whorlview_style_whorlview_parallax=2;
		/**
		  <p>This symbol is the offset where the {@link com.tt.whorlviewlibrary.R.attr#whorlview_strokeWidth}
		  attribute's value can be found in the {@link #whorlview_style} array.

		  <p>Must be a floating point value, such as "<code>1.2</code>".
		  @attr description
		  */
		public static final int whorlview_style_whorlview_strokeWidth=4;
		/**
		  <p>This symbol is the offset where the {@link com.tt.whorlviewlibrary.R.attr#whorlview_sweepAngle}
		  attribute's value can be found in the {@link #whorlview_style} array.

		  <p>Must be a floating point value, such as "<code>1.2</code>".
		  @attr description
		  */
		public static final int whorlview_style_whorlview_sweepAngle=3;
	};
}
