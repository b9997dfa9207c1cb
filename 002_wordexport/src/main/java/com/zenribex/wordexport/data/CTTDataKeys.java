/*
 * Key names under which the required-data tree is written: ItemType and Fields for each scope,
 * NestedItems for child scopes and DocumentStructure for the top-level array.
 */
package com.zenribex.wordexport.data;

public class CTTDataKeys
{
		public static final String ItemType = "ItemType";
		public static final String ItemTypeTagName = "ItemTypeTagName";
		public static final String StatementIndex = "StatementIndex";
		public static final String Fields = "Fields";
		public static final String NestedItems = "NestedItems";
		public static final String Field = "Field";
		public static final String FieldTagName = "FieldTagName";
		public static final String Text = "Text";
		public static final String PageNumber = "PageNumber";
		public static final String DocumentStructure = "DocumentStructure";		
}
