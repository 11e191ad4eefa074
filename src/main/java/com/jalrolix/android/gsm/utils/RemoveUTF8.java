/*
 * Maps each character outside a–z to a base letter while keeping its case. remove walks the input,
 * and getAlterChar finds the character's position in charact, the seven tables joined, then picks
 * the letter for the range that position falls in.
 */
package com.jalrolix.android.gsm.utils;

public class RemoveUTF8 {
  private static final char[] charA = { 
    224, 225, 7841, 7843, 227, 226, 7847, 7845, 
    7853, 7849, 7851, 259, 7857, 7855, 7863, 7859, 
    7861 };
  private static final char[] charE = { 234, 7873, 7871, 7879, 7875, 7877, 232, 233, 
    7865, 7867, 7869 };
  private static final char[] charI = { 236, 237, 7883, 7881, 297 };
  private static final char[] charO = { 
    242, 243, 7885, 7887, 245, 244, 7891, 7889, 
    7897, 7893, 7895, 417, 7901, 7899, 7907, 7903, 
    7905 };
  private static final char[] charU = { 249, 250, 7909, 7911, 361, 432, 7915, 7913, 
    7921, 7917, 7919 };
  private static final char[] charY = { 7923, 253, 7925, 7927, 7929 };
  private static final char[] charD = { 'đ', ' ' };
  /**
   * The table lengths 17, 11, 5, 17, 11, 5 and 2 give 68 characters, so the ranges in getAlterChar
   * are 0–16, 17–27, 28–32, 33–49, 50–60, 61–65 and 66.
   */
  private static final String charact = String.valueOf(charA, 0, charA.length) + String.valueOf(charE, 0, charE.length) + String.valueOf(charI, 0, charI.length) + String.valueOf(charO, 0, charO.length) + String.valueOf(charU, 0, charU.length) + String.valueOf(charY, 0, charY.length) + String.valueOf(charD, 0, charD.length);

  private static char getAlterChar(char ch) {
    if (ch == ' ') {
      return ' ';
    }
    int i = 0;
    // A character not in charact, such as a digit, leaves i at 68, matches no range and is
    // returned unchanged.
    while ((i < charact.length()) && (charact.charAt(i) != ch))
      i++;
    if ((i >= 0) && (i <= 16))
      return 'a';
    if ((i >= 17) && (i <= 27))
      return 'e';
    if ((i >= 28) && (i <= 32))
      return 'i';
    if ((i >= 33) && (i <= 49))
      return 'o';
    if ((i >= 50) && (i <= 60))
      return 'u';
    if ((i >= 61) && (i <= 65))
      return 'y';
    if (i == 66) {
      return 'd';
    }
    return ch;
  }

  public static String remove(String textString) {
    StringBuilder sbuilder = new StringBuilder();
    String temp = textString.toLowerCase();
    for (int j = 0; j < temp.length(); j++){
    	char c = temp.charAt(j);
    	// Case is read from the original string at the same index because temp is lowercased;
    	// textString must not be null.
    	boolean isUpperCase = Character.isUpperCase(textString.charAt(j));
		if(c >= 'a' && c <= 'z'){
			//la ky tu dung 'a' den 'z', thi se trao va chinh no
			sbuilder.append(isUpperCase ? Character.toUpperCase(c) : c);
		}
		else{
			char alterChar = getAlterChar(c);
			if(c != ' '){
				// Replaces every later copy of c in temp, so repeats of that character then take
				// the plain-letter branch.
				temp = temp.replace(c, alterChar);
				sbuilder.append(isUpperCase ? Character.toUpperCase(alterChar) : alterChar);
			} else {
				sbuilder.append(' ');
			}
		}
	}
    return sbuilder.toString();
  }
  
  public static String getCharacterAscii() {
    return charact;
  }
}
