/*
 * Static helpers for job setup: splitting a parameter string into tokens while keeping quoted
 * sections whole, finding the first quoted span in a string, expanding %NAME% environment
 * references, and reading a text file's lines. expandWithEnvVirs calls expandWithEnvVir over and
 * over until the string stops changing. The methods share no state.
 */
package tci.job.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

import tci.job.bean.SubStringInfo;

public class JobUtils {
	/**
	 * Quotes stay in the tokens: with quote '"', a "b c" d gives [a, "b c", d]. Whitespace inside
	 * a quoted section doesn't split it.
	 */
	public static List<String> splitParameterString(String paramStr, char quote) {
		List<String> parameters = new LinkedList<>();
		boolean isInQuotedSection = false;
		boolean preCharIsNotSpace = true;
		int beginPos = 0;
		char preChar = 0;
		
		for(int i = 0; i < paramStr.length(); i ++) {
			if(paramStr.charAt(i) == quote) {
				// A quote right after a backslash doesn't toggle the section, and the backslash
				// stays in the token.
				if(preChar != '\\') {
					isInQuotedSection = !isInQuotedSection;
				}
				
				if(!preCharIsNotSpace && isInQuotedSection) {
					beginPos = i;
				}
				preCharIsNotSpace = true;
				preChar = quote;
			} else if(Character.isWhitespace(paramStr.charAt(i))) {
				if(!isInQuotedSection) {
					// The i > beginPos check skips leading whitespace, so no empty token is added.
					if(preCharIsNotSpace && i > beginPos) {
						parameters.add(paramStr.substring(beginPos, i));
					}
					
					beginPos = i + 1;
				}
				preCharIsNotSpace = false;
				preChar = paramStr.charAt(i);
			} else {
				if(!preCharIsNotSpace && !isInQuotedSection) {
					beginPos = i;
				}
				preCharIsNotSpace = true;
				preChar = paramStr.charAt(i);
			}
		}
		
		// Adds the last token. Nothing is added when the string ends in whitespace or is empty, so
		// "" gives an empty list.
		if(beginPos < paramStr.length()) {
			parameters.add(paramStr.substring(beginPos));
		}
		
		return parameters;
	}

	public static SubStringInfo getQuotedSubString(String str, String quote) {
		SubStringInfo subStringInfo = null;

		if(str != null) {
			int beginPos = str.indexOf(quote);
			if(beginPos >= 0) {
				int endPos = str.indexOf(quote, beginPos + 1);
				
				if(endPos > 0) {
					// The text keeps the opening quote but not the closing one: x"ab" gives begin
					// 1, length 3, text "ab with its opening quote. With fewer than two quotes,
					// the result is null.
					subStringInfo = new SubStringInfo(beginPos, endPos - beginPos, str.substring(beginPos, endPos));
				}
			}
		}  // If the string is null, then just return null
			
		return subStringInfo;
	}

	public static String expandWithEnvVirs(String s) {
		String expandedStr = s;
		
		if(expandedStr != null) {
			// The loop also stops when the first %NAME% names an unset variable, because nothing
			// changes.
			while(expandedStr.indexOf("%") >= 0) {
				String nextStr = expandWithEnvVir(expandedStr);
				// Stop when nothing more can be expanded (e.g. an unpaired '%')
				if(nextStr.equals(expandedStr)) {
					break;
				}
				expandedStr = nextStr;
			}
		}
		
		return expandedStr;
	}

	/**
	 * Handles only the first %NAME% pair but replaces every copy of it: %A%/%A% with A=x gives
	 * x/x. An unset NAME leaves the string as it is.
	 */
	public static String expandWithEnvVir(String s) {
		String expandedStr = s;
		
		if(s != null) {
			int beginPos = s.indexOf("%");
			if(beginPos >= 0) {
				int endPos = s.indexOf("%", beginPos + 1);
				if(endPos > 0) {
					String varName = s.substring(beginPos + 1, endPos);
					String varValue = System.getenv(varName);
					if(varValue != null) {
						expandedStr = s.replace(s.substring(beginPos, endPos + 1), varValue);
					}
				}
			}
		}
		
		return expandedStr;
	}

	/**
	 * Errors are printed, not thrown, so a missing file gives an empty list and a read error gives
	 * the lines read so far.
	 */
	public static List<String> getLinesFromTxtFile(String filePath) {
		List<String> lines = new LinkedList<>();

		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		
		try {
			fis = new FileInputStream(filePath);
			isr = new InputStreamReader(fis);
			br = new BufferedReader(isr);
			
			String line;
			while((line = br.readLine()) != null) {
				lines.add(line);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(br != null) {
					br.close();
				}
				
				if(isr != null) {
					isr.close();
				}
				
				if(fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return lines;
	}

}
