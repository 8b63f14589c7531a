package my.com.dorrevia.funding.transfers.p2p.input

/**p2p.transfer.greeting.title
fund_greeting_title*/

/**p2p.transfer.cta.send_gift
fund_btn_send_gift*/

/**p2p.transfer.drawer.cta.cancel
funding_transfer_cta_cancel*/

/**p2p.transfer.drawer.amount
funding_confirm_transfer_amount*/

/**p2p.transfer.drawer.transfer.to
funding_confirm_transfer_to*/

/**p2p.transfer.drawer.remark
funding_confirm_transfer_remark*/

/**p2p.transfer.drawer.cta.confirm
funding_transfer_cta_confirm*/
