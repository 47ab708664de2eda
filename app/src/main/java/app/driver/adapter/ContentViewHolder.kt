/*
 * Row holder that keeps the past journey adapter and its content binding.
 */
package app.driver.adapter

import com.evsatix.driver.databinding.ContentViewBinding

class ContentViewHolder(val owner: PastJourneyAdapter,val binding: ContentViewBinding): BaseViewHolder(binding.root)
