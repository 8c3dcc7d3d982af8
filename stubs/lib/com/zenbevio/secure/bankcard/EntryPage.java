// Stand-in for the payment SDK's card-manager entry page (com.zenbevio.secure.bankcard.EntryPage; not served by any registry, and not opened by any flow here): a plain page.
package com.zenbevio.secure.bankcard;

public class EntryPage extends BasePage {
}
